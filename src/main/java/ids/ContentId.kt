package ids

/**
 * The id of a piece of content (an article, a show, a topic ...), as the server names it.
 */
@JvmInline
value class ContentId(val value: String)
