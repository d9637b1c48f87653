package actionbar

import app.config.ViewConfiguration
import app.icon.IconConfiguration
import app.config.ViewConfigItem
import layout.Alignment2
import text.LabelConfig
import text.LabelDefaults

/**
 * One button of an action bar (or a stand-alone button drawn the same way): the view around it,
 * its label and its optional icon.
 */
data class ActionBarItem(
    val viewConfig: ViewConfiguration = ViewConfiguration(),
    val label: LabelConfig = LabelDefaults.empty(),
    val iconConfiguration: IconConfiguration? = null,
    /** Where the icon sits beside the label: LEFT before it, RIGHT after it, TOP_* above, BOTTOM* below. */
    val alignment: Alignment2 = Alignment2.LEFT,
) : ViewConfigItem {
    /** The renderer's name for [viewConfig]. */
    val viewConfiguration: ViewConfiguration get() = viewConfig
}
