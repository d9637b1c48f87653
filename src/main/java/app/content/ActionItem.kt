package app.content

/**
 * An inline action on a card: where it leads, its button title and its state (an icon key such as
 * "follow-add" or "follow-checked").
 */
data class ActionItem(
    val url: String,
    val title: String?,
    val state: String? = null,
)
