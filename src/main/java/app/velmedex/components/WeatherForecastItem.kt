package app.velmedex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.abc.detail.ForecastItemDetail
import app.image.ImageLoader
import app.ui.components.StateBadgeView
import app.ui.modules.AppTheme
import imaging.ImageOptions

/**
 * One forecast cell of the weather module, top to bottom: time, icon, low, high. The caller stacks
 * them in a Column. The first cell's time ([index] 0, "now") is drawn in full colour, the others
 * dimmed.
 */
@Composable
internal fun ForecastContent(index: Int, item: ForecastItemDetail) {
    val color = AppTheme.colors.weatherModule.weatherContentText
    StateBadgeView(
        text = item.topText,
        style = MaterialTheme.typography.labelMedium,
        color = if (index == 0) color else color.copy(alpha = 0.7f),
        modifier = Modifier.testTag("WEATHER_MODULE_FORECAST_ITEM_TIME"),
    )
    Spacer(Modifier.height(4.dp))
    ImageLoader.load(
        url = item.iconUrl,
        modifier = Modifier.size(36.dp).padding(3.dp).testTag("WEATHER_MODULE_FORECAST_ITEM_ICON"),
        options = ImageOptions(contentDescription = item.iconDescription),
    )
    Spacer(Modifier.height(4.dp))
    StateBadgeView(
        text = item.bottomSubText,
        style = MaterialTheme.typography.bodySmall,
        color = color.copy(alpha = 0.7f),
        modifier = Modifier.testTag("WEATHER_MODULE_FORECAST_ITEM_LOW"),
    )
    StateBadgeView(
        text = item.bottomText,
        style = MaterialTheme.typography.bodyMedium,
        color = color,
        modifier = Modifier.testTag("WEATHER_MODULE_FORECAST_ITEM_HIGH"),
    )
}

/** The thin vertical line between two forecast cells, as tall as the row. */
@Composable
internal fun ForecastItemDivider() {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(0.5.dp)
            .background(AppTheme.colors.weatherModule.weatherContentText.copy(alpha = 0.2f)),
    )
}
