/*
 * Renders a weather card as Compose UI from a component's data and sends the user's taps to an
 * injected action handler. bind casts the detail to ModuleComponentDetail and pulls WeatherData2
 * out of a card whose item is WeatherComponent2; any other content shape becomes null and selects
 * an error message. With data, the card stacks a background image and overlay, the current
 * conditions, and a forecast row chosen by the detail's time period. A tap on the card dispatches
 * the detail's tap action, and the footer's change-location control dispatches its own action. The
 * footer is left out for takeover components.
 */
package binders

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics

import modifiers.clipWithShape as applyShape

import app.content.Content2

import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import app.cards2.ComponentData

import app.ui.modules.AppTheme

import app.resource.AppStrings
import app.resource.DrawableResources

import app.abc.detail.ForecastItemDetail
import app.abc.detail.ForecastType
import app.abc.detail.ModuleComponentDetail
import app.abc.detail.WeatherComponent2
import app.abc.detail.WeatherComponentForecastItem
import app.abc.detail.WeatherData2

import cards.lists.isTakeover

import app.ui.components.StateBadgeView

import text.NumberParser
import text.StringSlicer
import strings.StringUtils


import app.image.ImageLoader
import images.ImagePainter2
import imaging.ImageOptions

import binding.ComponentBinding as IvComponentBinding

/**
 * The binder keeps no state besides actionHandler, and both dispatch methods send their actions
 * through it.
 */
class WeatherModuleComponentBinder(
    private val actionHandler: (ComponentAction) -> Unit,
) : IvComponentBinding.ComponentBinder2 {

    /**
     * Requires componentData.detail to be a ModuleComponentDetail, or the cast throws. The safe
     * casts that follow turn any non-card content, or a card with a different item type, into a
     * null weatherData.
     */
    @Composable
    override fun bind(componentData: ComponentData) {
        val data = (componentData.detail as ModuleComponentDetail).content
        val weatherData = ((data as? Content2.Card)?.item as? WeatherComponent2)?.data

        val styles = AppTheme.styles.weatherModule

        // AnimatedContent runs styles.transitionSpec whenever weatherData changes by equality. The
        // lambda's data is the target state and shadows the outer data, so the content below reads
        // the state being shown, not the latest value.
        AnimatedContent(weatherData, transitionSpec = styles.transitionSpec) { data ->
            Column(
                modifier = Modifier
                    .clickable { dispatchOpenUrl(componentData) }.testTag("WEATHER_MODULE_CONTAINER"),
                verticalArrangement = Arrangement.spacedBy(styles.contentSpacing),

                horizontalAlignment = Alignment.Start,
            ) {
                // The detail is read again inside the lambda to get timePeriod, which picks the
                // forecast section shown in CardContent.
                val componentDetail = componentData.detail as ModuleComponentDetail

                CardContent(data = data, timePeriod = componentDetail.timePeriod)

                // Don't show change location button for takeover
                if (!componentData.isTakeover()) {
                    // With no data, the footer still appears and shows an empty location name. Its
                    // clickable sits inside the column's clickable, so Compose delivers a tap on
                    // it to the inner handler and not to dispatchOpenUrl.
                    WeatherFooter(
                        locationName = data?.locationName ?: "",
                        onChangeLocationClick = { dispatchChangeLocation(componentData) },
                    )
                }
            }
        }
    }

    /**
     * The minimum height and the shape apply in both states, so the error text sits centered
     * inside the same card frame as the weather content.
     */
    @Composable
    fun CardContent(data: WeatherData2?, timePeriod: ForecastType) {
        val styles = AppTheme.styles.weatherModule
        val colors = AppTheme.colors.weatherModule
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = styles.cardMinHeight)
                .applyShape(styles.cardShape)
                .background(colors.cardBackground),
            contentAlignment = Alignment.Center,
        ) {
            // Box draws its children in order, so the background image and overlay go in first and
            // WeatherContent is drawn over them.
            if (data != null) {
                Background(data)
                WeatherContent(data, timePeriod)
            } else {
                WeatherContentError()
            }
        }
    }

    /**
     * Both children use matchParentSize, so they take the size of the Box that WeatherContent sets
     * and add nothing to its measurement. The overlay is drawn over the image.
     */
    @Composable
    fun BoxScope.Background(data: WeatherData2) {
        ImageBackground(data.backgroundImageUrl)
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(AppTheme.colors.weatherModule.overlayBackground),
        )
    }

    /**
     * The whole row is clickable, so a tap on the label or on the icon calls onClick. The icon's
     * null contentDescription leaves the text as the only spoken label.
     */
    @Composable
    fun ChangeLocationText(onClick: () -> Unit) {
        val styles = AppTheme.styles.weatherModule
        val colors = AppTheme.colors.weatherModule
        Row(
            modifier = Modifier.clickable { onClick() },
            horizontalArrangement = Arrangement.spacedBy(styles.iconTextSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StateBadgeView(
                text = stringResource(AppStrings.change_location),
                style = styles.changeLocationTextStyle,
                color = colors.changeLocationColor,
            )
            Icon(
                painter = painterResource(DrawableResources.icon_edit),
                contentDescription = null,
                modifier = Modifier.size(styles.iconSize),
                tint = colors.changeLocationColor,
            )
        }
    }

    /**
     * The left column holds the main temperature, the description and the secondary temperature.
     * The right column holds the icon and the high and low values. Each temperature passes through
     * withDegreeSymbol.
     */
    @Composable
    fun CurrentWeatherContent(data: WeatherData2) {
        val styles = AppTheme.styles.weatherModule
        val colors = AppTheme.colors.weatherModule
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(styles.currentWeatherSpacing),
            ) {
                StateBadgeView(
                    text = data.temperature.withDegreeSymbol(),
                    style = styles.temperatureTextStyle,
                    color = colors.weatherContentText,
                )

                StateBadgeView(
                    text = data.description,
                    style = styles.descriptionTextStyle,
                    color = colors.weatherContentText,
                )

                StateBadgeView(
                    text = data.secondaryTemperature.withDegreeSymbol(),
                    style = styles.secondaryTemperatureTextStyle,
                    color = colors.weatherContentText,
                )
            }

            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.Top,
            ) {
                // A fixed height with FillHeight scales the icon so its width follows its aspect
                // ratio.
                ImageLoader.load(
                    data.iconUrl,
                    modifier = Modifier
                        .height(styles.weatherIconHeight),
                    options = ImageOptions(contentScale = ContentScale.FillHeight),
                )

                Spacer(modifier = Modifier.height(styles.iconBottomSpacing))
                // The label and the value come in separately, and only the value gets a degree
                // sign.
                TemperatureHighLow(stringResource(AppStrings.high_temp), data.highTemperature.withDegreeSymbol())
                Spacer(modifier = Modifier.height(styles.highLowSpacing))
                TemperatureHighLow(stringResource(AppStrings.low_temp), data.lowTemperature.withDegreeSymbol())
            }
        }
    }

    /**
     * If no section matches forecastType, the Row is still laid out but empty.
     */
    @Composable
    fun ForecastContent(forecast: List<WeatherComponentForecastItem>, forecastType: ForecastType) {
        val styles = AppTheme.styles.weatherModule
        val section = forecast.findSectionByType(forecastType)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("WEATHER_MODULE_FORECAST_CONTAINER"),
            horizontalArrangement = Arrangement.spacedBy(styles.forecastSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            if (section != null) {
                // take caps the items shown. For example, with forecastItemCount 5 a section with
                // 7 details shows the first 5, and one with 3 shows all 3.
                section.detail.take(styles.forecastItemCount).forEach {
                    ForecastItem(it)
                }
            }
        }
    }

    /**
     * weight(1f) splits the row's width equally among the items shown. With 4 items, each gets a
     * quarter of the width left after the three forecastSpacing gaps. The background comes before
     * the padding, so the shaped fill also covers the padded area.
     */
    @Composable
    fun RowScope.ForecastItem(item: ForecastItemDetail) {
        val styles = AppTheme.styles.weatherModule
        val colors = AppTheme.colors.weatherModule
        Column(
            modifier = Modifier
                .weight(1f)
                .background(colors.forecastBackground, styles.forecastItemShape)
                .padding(styles.forecastItemPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(styles.forecastSpacing),
        ) {
            StateBadgeView(
                text = item.topText,
                style = styles.forecastTopTextStyle,
                color = colors.weatherContentText,
            )
            ImageLoader.load(
                item.iconUrl,
                modifier = Modifier.height(styles.forecastIconHeight),
                options = ImageOptions(contentScale = ContentScale.FillHeight),
            )
            // bottomText gets a degree sign only when it ends in a digit. topText is shown as
            // given.
            StateBadgeView(
                text = item.bottomText.withDegreeSymbol(),
                style = styles.forecastBottomTextStyle,
                color = colors.weatherContentText,
            )
        }
    }

    /**
     * FillBounds stretches the image to the parent's exact bounds, without keeping its aspect
     * ratio. The slot given to ImagePainter2 is a parent-sized box in the overlay color at 0.8
     * alpha.
     */
    @Composable
    fun BoxScope.ImageBackground(url: String) {
        val colors = AppTheme.colors.weatherModule
        ImageLoader.load(
            url,
            modifier = Modifier.matchParentSize(),
            options = ImageOptions(
                contentScale = ContentScale.FillBounds,
                slot = ImagePainter2.ImageSlot {
                    Box(Modifier.matchParentSize().background(colors.overlayBackground.copy(alpha = 0.8f)))
                },
            ),
        )
    }

    /**
     * mergeDescendants makes the pin icon and the text one accessibility node. The icon has no
     * description, so only the location text is read.
     */
    @Composable
    fun LocationText(text: String) {
        val styles = AppTheme.styles.weatherModule
        val colors = AppTheme.colors.weatherModule
        Row(
            modifier = Modifier.semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.spacedBy(styles.iconTextSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(DrawableResources.icon_location_pin),
                contentDescription = null,
                modifier = Modifier.size(styles.iconSize),
                tint = colors.locationColor,
            )
            StateBadgeView(
                text = text,
                style = styles.locationTextStyle,
                color = colors.locationColor,
            )
        }
    }

    /**
     * Label and value sit side by side with no spacing between them. Any gap has to come from the
     * two text styles.
     */
    @Composable
    fun TemperatureHighLow(title: String, data: String) {
        val styles = AppTheme.styles.weatherModule
        val colors = AppTheme.colors.weatherModule
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            StateBadgeView(
                text = title,
                style = styles.highLowLabelTextStyle,
                color = colors.weatherContentText,
            )
            StateBadgeView(
                text = data,
                style = styles.highLowValueTextStyle,
                color = colors.weatherContentText,
            )
        }
    }

    /**
     * Content padding is applied here and not in CardContent, so the error text is centered
     * without this padding.
     */
    @Composable
    fun WeatherContent(
        data: WeatherData2,
        forecastType: ForecastType,
    ) {
        val styles = AppTheme.styles.weatherModule
        val padding = styles.contentPadding
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(styles.weatherContentSpacing),
        ) {
            CurrentWeatherContent(data)
            // The full forecast list is passed down. The section is selected in ForecastContent.
            ForecastContent(data.forecasts, forecastType)
        }
    }

    @Composable
    fun WeatherContentError() {
        val styles = AppTheme.styles.weatherModule
        val colors = AppTheme.colors.weatherModule
        // The arguments are positional: modifier, text, style, then color, in StateBadgeView's
        // parameter order.
        StateBadgeView(
            Modifier.testTag("WEATHER_MODULE_ERROR_CONTENT"),
            stringResource(AppStrings.no_weather_data),
            styles.errorTextStyle,
            colors.errorTextColor,
        )
    }

    /**
     * SpaceBetween places the location at the start edge and the change-location control at the
     * end edge.
     */
    @Composable
    fun WeatherFooter(locationName: String, onChangeLocationClick: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            LocationText(locationName)
            ChangeLocationText(onChangeLocationClick)
        }
    }

    fun dispatchChangeLocation(component: ComponentData) {
        // This dispatches every time it is called, with the fixed change-location URI and the
        // whole component as context.
        actionHandler(ComponentAction(ComponentActionUris.changeLocation(), component))
    }

    fun dispatchOpenUrl(component: ComponentData) {
        // A null tapAction returns early, so a tap on the card then dispatches nothing. A
        // non-ModuleComponentDetail detail makes the cast throw.
        val uri = (component.detail as ModuleComponentDetail).tapAction ?: return
        actionHandler(ComponentAction(ComponentAction.ActionPayload(uri = uri), component))
    }

    /**
     * Returns the first section whose type equals forecastType. Later sections of the same type
     * are ignored, and the result is null when none match.
     */
    fun List<WeatherComponentForecastItem>.findSectionByType(forecastType: ForecastType) =
        firstOrNull { it.type == forecastType }

    // Appends a degree sign only when the text ends with a digit
    fun String.withDegreeSymbol(): String {
        // Blank input, including empty text, is returned unchanged before lastChar is reached.
        if (StringUtils.isBlank(this)) {
            return this
        }
        // Only the last character is tested. "21" ends in "1", which parses, so it gives "21°".
        // "N/A" stays as it is. "21°" ends in the degree sign, so a second one is not added.
        return if (NumberParser.parseIntOrNull(StringSlicer.lastChar(this).toString()) != null)
            "${this}${Typography.degree}"
        else
            this
    }
}
