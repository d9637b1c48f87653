package app.content

/**
 * One entry of a card's overflow menu: its kind ([menuType], from the url's host), the [url] it
 * opens, its [title] and [icon].
 */
data class ProfileModule(
    val menuType: ActionType,
    val url: String,
    val title: String?,
    val icon: String?,
)
