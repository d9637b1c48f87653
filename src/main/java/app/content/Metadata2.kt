package app.content

/**
 * A piece of content's metadata as the app reads it: its links, keywords, dates and the people
 * credited on it. [title], [description] and [tags] are set only where the server's metadata carries
 * them.
 */
data class Metadata2(
    val canonicalUrl: String? = null,
    val shareUrl: String? = null,
    val keywords: List<String> = emptyList(),
    val datePublished: String? = null,
    val dateModified: String? = null,
    val contributors: List<Contributor2> = emptyList(),
    val title: String? = null,
    val description: String? = null,
    val tags: List<Tag> = emptyList(),
) {
    /**
     * A named value on the content, e.g. name "category" with the content's category as value.
     */
    data class Tag(
        val name: String,
        val value: String,
    )

    /**
     * The date shown for the content: when it was published.
     */
    val date: String? get() = datePublished

    /**
     * The text the metadata gives for the content, its [description]; null where it carries none.
     */
    fun contentText(): String? = description
}
