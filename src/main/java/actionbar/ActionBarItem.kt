package actionbar

import app.config.ViewConfiguration
import app.icon.IconConfiguration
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
)
