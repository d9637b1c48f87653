package content

/**
 * One choice of a segmented control: where it leads ([target]), its [extras], and its [id],
 * [title] and [subtitle].
 */
data class KarnakAction(
    val target: ActionTarget,
    val extras: List<String>,
    val id: String?,
    val title: String?,
    val subtitle: String?,
)

/**
 * The destination of an action: its [type] and [url].
 */
data class ActionTarget(
    val type: String?,
    val url: String?,
)
