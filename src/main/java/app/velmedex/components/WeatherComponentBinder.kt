/*
 * Renders a weather card with a location badge, a one-row forecast strip and a right-aligned
 * action link that ends in a chevron. WeatherContent stacks these three parts with 16dp gaps,
 * taking colors and text styles from AppTheme's weatherModule entries. StaticForecast builds the
 * strip from the first forecast entry only, and StaticForecastItem lays out each cell between
 * dividers. The action link is plain text plus an inline icon, joined through the shared
 * INLINE_ACTION_CHEVRON_ID key, and it carries button semantics for accessibility services.
 */
package app.velmedex.components

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.abc.detail.ForecastItemDetail
import app.abc.detail.WeatherData2
import app.resource.DrawableResources
import app.ui.modules.AppTheme
import app.widgets.InlineContentText
import app.ui.components.StateBadgeView
import kotlinx.collections.immutable.persistentMapOf

@Composable
internal fun WeatherContent(
    data: WeatherData2,
    actionText: String,
    stateDescription: String,
) {
    val colors = AppTheme.colors.weatherModule
    val typography = AppTheme.typography.weatherModule

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The location badge is made focusable so focus traversal can stop on it, and the test tag
        // lets UI tests find it.
        StateBadgeView(
            text = data.location,
            style = typography.locationStyle,

            color = colors.textColor,
            modifier = Modifier.testTag("WEATHER_MODULE_LOCATION").focusable(),
        )

        Spacer(Modifier.height(16.dp))

        // This may draw nothing if the forecast list is empty, which leaves only the two spacers
        // between the badge and the action.
        StaticForecast(data)

        Spacer(Modifier.height(16.dp))

        WeatherInlineAction(actionText, stateDescription)
    }
}

@Composable
internal fun ColumnScope.WeatherInlineAction(
    actionText: String,
    stateDescription: String,
) {
    val colors = AppTheme.colors.weatherModule

    // The inline content id only reserves a slot in the text, and the icon appears only because
    // the inlineContent map below has an entry under the same key.
    val text = buildAnnotatedString {
        // Main text
        append(actionText)

        // Inline Chevron Icon
        appendInlineContent(
            INLINE_ACTION_CHEVRON_ID,
        )
    }

    // Because the placeholder is sized in sp, the chevron grows with the font scale. Align End
    // works because this function runs in the parent Column's scope.
    InlineContentText(
        modifier = Modifier.align(Alignment.End)
            .testTag("WEATHER_MODULE_VIEW_FULL_FORECAST")
            .semantics {
                applyButtonSemantics(stateDescription)
            }
            .focusable(),
        description = text,
        textStyle = AppTheme.typography.weatherModule.actionStyle,
        color = colors.textColor,
        inlineContent = persistentMapOf(
            INLINE_ACTION_CHEVRON_ID to
                InlineTextContent(
                    Placeholder(
                        width = 9.sp,
                        height = 13.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Top,
                    ),
                ) {
                    // Inline Chevron Icon
                    Icon(
                        painter = painterResource(DrawableResources.ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.padding(top = 1.dp).fillMaxSize(),
                        tint = colors.textColor,
                    )
                },
        ),
    )
}

@Composable
internal fun StaticForecast(
    data: WeatherData2,
) {
    // Only the first forecast entry is shown, and if there is none, the whole row is skipped.
    val forecastItem = data.forecast.firstOrNull() ?: return
    Row(
        modifier = Modifier.fillMaxWidth().testTag("WEATHER_MODULE_FORECAST_COLLECTION"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The theme caps how many details are shown, and every cell has weight 1. With a count of
        // 4 and 6 details, four cells each take a quarter of the width; with only 2 details, each
        // cell takes half.
        val gridColumns = AppTheme.typography.weatherModule.forecastItemCount
        forecastItem.detail.take(gridColumns).forEachIndexed { index, item ->
            StaticForecastItem(index, item)
        }
    }
}

@Composable
private fun RowScope.StaticForecastItem(index: Int, item: ForecastItemDetail) {
    // Min intrinsic height bounds the row by its content, so children that fill height can match
    // the tallest cell.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min).weight(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only the first item gets a leading divider; every item ends with one
        if (index == 0) {
            // For example, three items produce four dividers, with exactly one between each pair
            // of neighbours.
            ForecastItemDivider()
        }
        // Equal-weight spacers on both sides center the content column between its dividers.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            modifier = Modifier.padding(vertical = 4.dp).focusable(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ForecastContent(index, item)
        }
        Spacer(modifier = Modifier.weight(1f))
        ForecastItemDivider()
    }
}

/**
 * Accessibility services then announce the action link as a button along with the caller's state
 * text.
 */
private fun SemanticsPropertyReceiver.applyButtonSemantics(stateDescription: String) {
    role = Role.Button
    this.stateDescription = stateDescription
}

/**
 * This same key names the placeholder in the annotated string and the icon entry in the
 * inlineContent map.
 */
private const val INLINE_ACTION_CHEVRON_ID = "inlineActionChevron"
