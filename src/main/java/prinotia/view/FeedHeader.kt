package prinotia.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cards2.ComponentAction
import app.feed2.PrinoTiaAction
import component.feed.OptionMenuType
import component.feed.PrinoTiaConfiguration
import filterselection.selectedFilters
import prinotia.view.practical.ActionBarStyle
import render.RenderButton
import render.RenderViewContainer
import render.renderText

/**
 * The action bar above a feed: its title and a button for each menu the feed offers (filter,
 * sort, view options, display options), which asks for that menu; below them the selected-filters
 * label while filters are chosen, and a divider. [onAction] is where the feed's component actions
 * go; the header's buttons send none of their own.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun FeedHeader(
    configuration: PrinoTiaConfiguration,
    style: ActionBarStyle,
    dispatch: (PrinoTiaAction) -> Unit,
    onAction: (ComponentAction) -> Unit,
) {
    RenderViewContainer(style.actionBar) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The style's title button carries the feed's title.
                if (configuration.title.text.isNotBlank()) {
                    RenderButton(style.titleButton, Modifier.weight(1f))
                }
                if (configuration.filters.isNotEmpty()) {
                    RenderButton(style.filterButton, onClick = { dispatch(PrinoTiaAction.ShowOptionMenu(OptionMenuType.Filter)) })
                }
                if (configuration.sortOptions.isNotEmpty()) {
                    RenderButton(style.sortButton, onClick = { dispatch(PrinoTiaAction.ShowOptionMenu(OptionMenuType.Sort)) })
                }
                if (configuration.viewOptions.isNotEmpty()) {
                    RenderButton(style.viewOptionsButton, onClick = { dispatch(PrinoTiaAction.ShowOptionMenu(OptionMenuType.View)) })
                }
                if (configuration.displayOption != null) {
                    RenderButton(style.displayOptionsButton, onClick = { dispatch(PrinoTiaAction.ShowDisplayOptions) })
                }
            }
            if (configuration.filters.selectedFilters().isNotEmpty()) {
                renderText(style.selectedItemsLabel)
            }
            RenderViewContainer(style.divider) {}
        }
    }
}
