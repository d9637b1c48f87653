package share

/**
 * What the share sheet sends for one piece of content: the [title] shown with the link, the
 * [subject] of the message, and the [url] shared.
 */
data class ShareContent(
    val title: String?,
    val subject: String?,
    val url: String,
)
