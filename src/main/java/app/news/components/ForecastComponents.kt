/*
 * Renders a weather forecast panel in Compose: a row of segmented toggle buttons, one per forecast
 * group, above a horizontally scrolling list of the chosen group's detail entries. Forecast keeps
 * the selected index in saveable state. It hands that index to ForecastToggle for highlighting and
 * click handling, and uses it to pick which group's detail list the LazyRow shows. ForecastItem
 * lays out each detail entry as a column of time, icon, low and high text between thin vertical
 * dividers.
 */
package app.news.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.abc.detail.ForecastItemDetail
import app.abc.detail.WeatherData2 as WeatherData
import app.resource.AppStrings
import app.ui.modules.AppTheme
import style.ColorScheme
import image.ImageLoader
import image.ImageOptions
import app.ui.components.StateBadgeView

/**
 * Shows the item's bottomText in the high-temperature style, stacked directly under the low value
 * with no spacer between them.
 */
@Composable
private fun ForecastItemHigh(item: ForecastItemDetail) {
    StateBadgeView(
        text = item.bottomText,
        style = AppTheme.typography().weatherStyles().highTemperatureStyle(),
        color = AppTheme.colors().weatherColors().primaryTextColor(),
        modifier = Modifier.testTag("weatherHeaderForecastItemTemperatureHigh"),
    )
}

@Composable
private fun ForecastItemIcon(item: ForecastItemDetail) {
    // Falls back to a generic localized description when the item has none, so the icon always
    // gets a content description.
    val iconDescription = item.iconDescription ?: stringResource(id = AppStrings.image_description)

    // The 36dp box minus 3dp padding on every side leaves 30dp for the image itself.
    ImageLoader.RemoteImage(
        imageUrl = item.iconUrl,
        modifier = Modifier
            .size(size = 36.dp)
            .padding(all = 3.dp)
            .testTag("weatherHeaderForecastItemIcon"),
        options = ImageOptions(contentDescription = iconDescription),
    )
}

@Composable
private fun ForecastItemLow(item: ForecastItemDetail) {
    StateBadgeView(
        text = item.bottomSubText,
        style = AppTheme.typography().weatherStyles().lowTemperatureStyle(),
        color = AppTheme.colors().weatherColors().lowTemperatureColor(),
        modifier = Modifier.testTag("weatherHeaderForecastItemTemperatureLow"),
    )
}

@Composable
private fun ForecastItemTime(index: Int, item: ForecastItemDetail) {
    StateBadgeView(
        text = item.topText,
        style = AppTheme.typography().weatherStyles().timeStyle(),
        color = if (index == 0) {
            AppTheme.colors().weatherColors().primaryTextColor()
        } else {
            AppTheme.colors().weatherColors().secondaryTextColor()
        },
        modifier = Modifier.testTag("weatherHeaderForecastItemTime"),
    )
}

/**
 * Stateless: the caller owns selectedIndex, and a click only reports the tapped button's index
 * back through onClick.
 */
@Composable
fun ForecastToggle(weatherData: WeatherData, selectedIndex: Int, onClick: (Int) -> Unit) {
    val onColors = AppTheme.colors().weatherColors().selectedToggleColors()
    val offColors = AppTheme.colors().weatherColors().unselectedToggleColors()

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        weatherData.forecastItems.forEachIndexed { index, bannerItem ->
            val shape = when {
                index == 0 -> RoundedCornerShape(topStart = 6.dp, bottomStart = 6.dp, topEnd = 0.dp, bottomEnd = 0.dp)
                index == weatherData.forecastItems.size - 1 -> RoundedCornerShape(
                    topStart = 0.dp,
                    bottomStart = 0.dp,
                    topEnd = 6.dp,
                    bottomEnd = 6.dp,
                )

                else -> RectangleShape
            }

            // The selected button gets zIndex 1, so where it overlaps a neighbour it is drawn on
            // top. With three groups the offsets are 0, -1 and -2dp.
            OutlinedButton(
                onClick = { onClick(index) },
                // Each toggle is shifted left by its index so neighbouring buttons overlap
                modifier = Modifier
                    .offset(x = -1.dp * index, y = 0.dp)
                    .zIndex(if (selectedIndex == index) 1F else 0F)
                    .testTag("weatherHeaderForecastToggle-$index"),
                shape = shape,
                colors = forecastToggleColors(
                    index = index,
                    selectedIndex = selectedIndex,
                    onColors = onColors,
                    offColors = offColors,
                ),
                border = null,
                contentPadding = PaddingValues(horizontal = 30.dp),
            ) {
                // The label color follows the same selected or unselected choice as the container
                // color.
                StateBadgeView(
                    text = bannerItem.title,
                    style = AppTheme.typography().weatherStyles().toggleStyle(),
                    color = if (selectedIndex == index) onColors.contentColor() else offColors.contentColor(),
                )
            }
        }
    }
}

/**
 * Adds a degree sign only when the text holds a digit. For example, "21" becomes "21°", while
 * "N/A" and "" are returned unchanged.
 */
private fun formatTemperature(info: String): String {
    if (info.isNullOrEmpty()) {
        return info
    }

    if (!info.contains(regex = Regex(pattern = "[0-9]"))) {
        return info
    }

    return "$info°"
}

/**
 * Appends a percent sign with no checks, so "40" gives "40%" and an empty string gives "%".
 */
private fun formatPercentage(info: String): String {
    return "$info%"
}

/**
 * Only the container color is overridden. The other button colors keep their ButtonDefaults
 * values.
 */
@Composable
private fun forecastToggleColors(index: Int, selectedIndex: Int, onColors: ColorScheme, offColors: ColorScheme) =
    ButtonDefaults.buttonColors(
        containerColor = if (selectedIndex == index) onColors.containerColor() else offColors.containerColor(),
    )

@Composable
private fun Forecast(weatherData: WeatherData) {
    // rememberSaveable keeps the selection across recomposition and saved-state restoration. It
    // starts at the first group.
    var selectedIndex by rememberSaveable { mutableStateOf(value = 0) }
    val selectIndex = { index: Int ->
        selectedIndex = index
    }
    ForecastToggle(weatherData = weatherData, selectedIndex = selectedIndex, onClick = selectIndex)
    Spacer(modifier = Modifier.height(height = 24.dp))
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 20.dp),
    ) {
        // forecastItems must have an entry at selectedIndex. With the default of 0, that means at
        // least one group.
        val items = weatherData.forecastItems[selectedIndex].detail
        // The index is the position within the selected group's details, which is what
        // ForecastItem and ForecastItemTime use to single out the first entry.
        itemsIndexed(items = items) { index, item ->
            ForecastItem(index = index, item = item)
        }
    }
}

/**
 * Emits its children into the caller's layout, so the caller supplies the column. The order is
 * time, a 4dp gap, icon, a 4dp gap, then low and high.
 */
@Composable
fun ForecastContent(index: Int, item: ForecastItemDetail) {
    ForecastItemTime(index = index, item = item)
    Spacer(modifier = Modifier.height(height = 4.dp))
    ForecastItemIcon(item = item)
    Spacer(modifier = Modifier.height(height = 4.dp))
    ForecastItemLow(item = item)
    ForecastItemHigh(item = item)
}

@Composable
private fun ForecastItem(index: Int, item: ForecastItemDetail) {
    // The minimum intrinsic height bounds the row, so the fillMaxHeight dividers match the
    // column's height instead of growing.
    Row(
        modifier = Modifier.height(intrinsicSize = IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only the first entry draws a leading divider, and every entry draws a trailing one.
        // Three entries therefore give four dividers, and no boundary gets a double line.
        if (index == 0) {
            ForecastItemDivider()
        }
        Column(
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ForecastContent(index = index, item = item)
        }
        ForecastItemDivider()
    }
}

@Composable
private fun ForecastItemDivider() {
    // Draws a 0.5dp-wide strip that takes the full height of the enclosing row.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(width = 0.5.dp)
            .background(color = AppTheme.colors().weatherColors().dividerColor()),
    )
}
