package share

import source.ContentSource

/**
 * A share of content for analytics: what was done ([action]), what was shared ([contentShared]),
 * where the content comes from ([content]), its id and the app or way it was shared with.
 */
data class ServiceComponent(
    val action: Action,
    val contentShared: String,
    val content: ContentSource? = null,
    val contentId: String? = null,
    val shareMethod: String? = null,
) {
    enum class Action(val value: String) {
        OPEN("share sheet opened"),
        SHARE("shared"),
    }
}
