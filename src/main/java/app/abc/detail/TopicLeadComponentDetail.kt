/*
 * Holds the immutable fields of a topic lead block: a required id, primary text and content, plus
 * optional images, secondary text, title, tags, context and updates that fill the overridden
 * supertype members.
 */
package app.abc.detail

data class TopicLeadComponentDetail(
    override val id: String,

    val thumbnail: app.content.Image2?,
    val primaryText: String,
    val secondaryText: String?,
    val logo: app.content.Image2? = null,
    override val tags: List<Any?> = emptyList(),
    override val title: String = "",
    override val content: app.content.Content2,
    override val context: Map<Any?, Any?> = emptyMap(),
    override val updates: app.content.Updates2? = null,
    override val urlImage: String? = null,
    ): app.cards2.ContentBlock.Block.Placeholder2(), app.cards2.Contextual, app.cards2.UrlImage, app.content.Titled {

    /**
     * Prints under an Abc-prefixed name while still listing all eleven properties in constructor
     * order.
     */
    override fun toString(): String =
        "AbcTopicLeadComponentDetail(id=$id, thumbnail=$thumbnail, primaryText=$primaryText, secondaryText=$secondaryText, logo=$logo, tags=$tags, title=$title, content=$content, context=$context, updates=$updates, urlImage=$urlImage)"
}
