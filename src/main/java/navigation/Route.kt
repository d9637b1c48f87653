package navigation

/**
 * Where a component's route action leads: a route written out as text ([Text.path], a uri the
 * deep-link handlers open), in place of the current page when [Text.replace] is set.
 */
sealed class Route {
    data class Text(val path: String, val replace: Boolean) : Route()
}
