package overflowmenu

import app.cards2.ComponentAction

/**
 * One row of an overflow menu: the [title] it shows and the [action] a tap on it performs.
 */
data class OverflowMenuItem(val title: String, val action: ComponentAction)
