package prinotia.view.practical

import actionbar.ActionBarItem
import app.config.ViewConfiguration
import app.icon.IconConfiguration
import caption2.BadgeConfiguration
import text.LabelConfig

/**
 * The style of a whole component feed, built by a [PrinoTiaStyleProvider]: the configuration of
 * its root view, its two empty states (no content, nothing left after filtering), its action bar,
 * the new-updates pill and the information dialog.
 */
data class RootStyle(
    val rootConfiguration: ViewConfiguration,
    val emptyFilterState: EmptyFilterState,
    val emptyContentState: EmptyContentState,
    val actionBar: ActionBarStyle,
    val newUpdatesButtonConfiguration: BadgeConfiguration,
    val informationDialog: InformationDialog,
)

/** The action bar: its own view, its title, selected-items label, buttons and divider. */
data class ActionBarStyle(
    val actionBar: ViewConfiguration,
    val titleButton: ActionBarItem,
    val selectedItemsLabel: LabelConfig,
    val filterButton: ActionBarItem,
    val sortButton: ActionBarItem,
    val viewOptionsButton: ActionBarItem,
    val displayOptionsButton: ActionBarItem,
    val divider: ViewConfiguration,
)

/** What a feed shows when its filters leave nothing: a title, a description and a reset button. */
data class EmptyFilterState(
    val title: LabelConfig,
    val description: LabelConfig,
    val resetButtonConfiguration: ActionBarItem,
)

/** What a feed shows when it has no content: an icon, a title and a description. */
data class EmptyContentState(
    val icon: IconConfiguration,
    val title: LabelConfig,
    val description: LabelConfig,
)
