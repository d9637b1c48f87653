package componentclick

/**
 * Where a clicked component sits in the feed: its [index] in its list, the group that holds that
 * list ([container], null at the top level) and, chained through [child], the enclosing levels
 * outward.
 */
data class ComponentLocation(
    val index: Int,
    val container: Any? = null,
    val child: ComponentLocation? = null,
)
