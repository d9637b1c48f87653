package component

/**
 * Body text that starts collapsed to [collapseMaxLines] lines and expands on tap; with
 * [animateHeight] the view animates its height, else its opacity.
 */
data class ExpandableBehavior(
    val animateHeight: Boolean,
    val collapseMaxLines: Int,
)
