package toolbar

/**
 * How a screen's app bar draws its title and navigation icon: whether the bar is [collapsed].
 */
data class ToolbarConfig(val collapsed: Boolean)
