/*
 * Renders a weather card in Compose from a ComponentData whose detail must be a
 * WeatherComponentDetail, and turns a tap on the location button into a select-location
 * ComponentAction. bind is the entry point from the ComponentBinding contract. It passes the
 * constructor's handler to Bind, which lays out one centered column from top to bottom: the
 * location button, the current icon, the low, current and high temperatures, the feels-like value,
 * a row of humidity, wind and pressure framed by dividers, and then the forecast. Each section
 * reads its colors and type styles from AppTheme's weather scheme during composition. The binder
 * keeps no state beyond the optional handler.
 */
package app.news.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import binding.ComponentBinding
import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import app.cards2.ComponentData
import app.abc.detail.WeatherComponentDetail
import app.detail.WeatherData
import app.image.ImageLoader
import app.image.ImageOptions
import app.resource.AppStrings
import app.resource.DrawableResources
import app.style.AppColors
import app.style.TypographyScheme
import app.ui.modules.AppTheme
import app.ui.components.StateBadgeView

/**
 * The handler may be left null at construction, but bind requires it. A binder built without one
 * can only be used by calling Bind directly with a handler.
 */
class WeatherComponentBinder(private val actionHandler: ((ComponentAction) -> Unit)? = null) : ComponentBinding.ComponentBinder {

    @Composable
    override fun bind(componentData: ComponentData) {
        // requireNotNull throws IllegalArgumentException when the constructor got no handler, so a
        // binder built with the default null fails the first time it is composed through bind.
        Bind(componentData, requireNotNull(actionHandler))
    }

    @Composable
    fun Bind(
        componentData: ComponentData,
        actionHandler: (ComponentAction) -> Unit,
    ) {
        // background is applied before padding in the modifier chain, so the weather background
        // also fills the padded area around the content.
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppTheme.colors().weather().background())
                .padding(
                    horizontal = AppTheme.styles().weather().horizontalPadding(),
                    vertical = 24.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LocationDropDown(componentData, actionHandler)
            Spacer(Modifier.height(24.dp))
            // The cast throws ClassCastException when the detail is any other type.
            // LocationDropDown repeats the same cast, so both places depend on the detail being a
            // WeatherComponentDetail.
            val weatherData = (componentData.detail() as WeatherComponentDetail).weatherData
            CurrentWeatherIcon(weatherData)
            CurrentTemperature(weatherData)
            FeelsLike(weatherData)
            Spacer(Modifier.height(24.dp))
            // This divider and the one after the details row frame that row. Each is inset 12 dp,
            // which matches the row's own horizontal padding.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                thickness = 0.5.dp,
                color = AppTheme.colors().weather().divider(),
            )
            HumidityWindPressure(weatherData)
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                thickness = 0.5.dp,
                color = AppTheme.colors().weather().divider(),
            )
            Spacer(Modifier.height(24.dp))
            renderForecast(weatherData)
        }
    }

    @Composable
    fun LocationDropDown(
        componentData: ComponentData,
        actionHandler: (ComponentAction) -> Unit,
    ) {
        val colorScheme = AppTheme.colors().weather()
        // The container is transparent, so the button shows only its 2 dp outline and its content
        // in the primary color over the card background. A click builds no navigation here and
        // only reports through sendLocationSelected.
        Button(
            onClick = { sendLocationSelected(actionHandler, componentData) },
            modifier = Modifier.testTag("weatherHeaderLocationDropdown"),
            shape = AppTheme.styles().weather().buttonShape(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
            ),
            border = BorderStroke(
                width = 2.dp,
                brush = SolidColor(colorScheme.primary()),
            ),
        ) {
            Text(
                text = (componentData.detail() as WeatherComponentDetail).weatherData.locationName(),
                color = colorScheme.primary(),
            )
            // contentDescription is null, so accessibility services announce only the location
            // name text and skip the chevron.
            Icon(
                imageVector = ImageVector.vectorResource(DrawableResources.icon_chevron_down),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colorScheme.primary(),
            )
        }
    }

    @Composable
    fun CurrentWeatherIcon(weatherData: WeatherData) {
        // Padding comes before size, so the 8 dp sits outside the 84 dp image box and the icon
        // takes 84 + 2 × 8 = 100 dp in total. ContentScale.Inside only scales an image down to fit
        // that box and never enlarges a smaller one.
        ImageLoader.load(
            address = weatherData.iconUrl(),
            modifier = Modifier
                .padding(8.dp)
                .size(84.dp)
                .testTag("weatherHeaderCurrentWeatherIcon"),
            options = ImageOptions(
                contentScale = ContentScale.Inside,
                contentDescription = stringResource(AppStrings.image_description),
            ),
        )
    }

    @Composable
    fun CurrentTemperature(weatherData: WeatherData) {
        val colorScheme: AppColors = AppTheme.colors().weather()
        val styles: TypographyScheme = AppTheme.styles().weather()
        // The values appear in the order low, current, high, with 16 dp gaps between them. The
        // current value uses the large style and the primary color, while the values on either
        // side use the small style and the secondary color.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // formatTemperature is applied to every temperature shown, including the feels-like
            // value, so all four strings come from the same formatting.
            StateBadgeView(
                modifier = Modifier.testTag("weatherHeaderCurrentTemperatureLow"),
                text = formatTemperature(weatherData.lowTemperature()),
                style = styles.smallTemperature(),
                color = colorScheme.secondary(),
            )
            Spacer(Modifier.width(16.dp))
            StateBadgeView(
                modifier = Modifier.testTag("weatherHeaderCurrentTemperature"),
                text = formatTemperature(weatherData.temperature()),
                style = styles.largeTemperature(),
                color = colorScheme.primary(),
            )
            Spacer(Modifier.width(16.dp))
            StateBadgeView(
                modifier = Modifier.testTag("weatherHeaderCurrentTemperatureHigh"),
                text = formatTemperature(weatherData.highTemperature()),
                style = styles.smallTemperature(),
                color = colorScheme.secondary(),
            )
        }
    }

    @Composable
    fun FeelsLike(weatherData: WeatherData) {
        StateBadgeView(
            modifier = Modifier.testTag("weatherHeaderCurrentTemperatureFeel"),
            text = formatTemperature(weatherData.feelsLikeTemperature()),
            style = AppTheme.styles().weather().smallTemperature(),
            color = AppTheme.colors().weather().primary(),
        )
    }

    @Composable
    fun HumidityWindPressure(weatherData: WeatherData) {
        val colorScheme = AppTheme.colors().weather()
        // Each of the three texts below has weight 1f, so they share the width left after the 12
        // dp side padding in equal thirds. TextAlign.Center places each string in the middle of
        // its third.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val style = AppTheme.styles().weather().details()
            Text(
                modifier = Modifier
                    .weight(weight = 1f)
                    .testTag("weatherHeaderAirHumidity"),
                text = buildLabeledValue(colorScheme, weatherData.humidity().label().orEmpty(), formatPercent(weatherData.humidity().value())),
                color = colorScheme.primary(),
                textAlign = TextAlign.Center,
                style = style.textStyle(),
            )
            Text(
                modifier = Modifier
                    .weight(weight = 1f)
                    .testTag("weatherHeaderWindSpeed"),
                text = buildLabeledValue(colorScheme, weatherData.wind().label().orEmpty(), weatherData.wind().value()),
                color = colorScheme.primary(),
                textAlign = TextAlign.Center,
                style = style.textStyle(),
            )
            Text(
                modifier = Modifier
                    .weight(weight = 1f)
                    .testTag("weatherHeaderAtmosphericPressure"),
                text = buildLabeledValue(colorScheme, weatherData.pressure().label().orEmpty(), weatherData.pressure().value()),
                color = colorScheme.primary(),
                textAlign = TextAlign.Center,
                style = style.textStyle(),
            )
        }
    }

    // The label and a trailing space use the secondary color; the value keeps the default style.
    fun buildLabeledValue(colors: AppColors, label: String, value: String): AnnotatedString {
        // For label "Wind" and value "12", the result is "Wind 12". The first five characters,
        // including the space, are in the secondary color, and "12" inherits the color passed to
        // the Text that displays it.
        return buildAnnotatedString {
            withStyle(SpanStyle(color = colors.secondary())) {
                append(label)
                append(" ")
            }
            append(value)
        }
    }

    private fun sendLocationSelected(
        actionHandler: (ComponentAction) -> Unit,
        componentData: ComponentData,
    ) {
        // The action carries the select-location URI together with the whole componentData, so the
        // handler receives the card that sent it as well as the request.
        actionHandler(
            ComponentAction(
                url = ComponentActionUris.selectLocation(),
                componentData = componentData,
            ),
        )
    }
}
