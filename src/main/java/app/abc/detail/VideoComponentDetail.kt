/*
 * Describes one video block as immutable values: ids, content, aspect ratio, inline playback and
 * layout flags, optional container and tap details, and a playlist with a position in it.
 */
package app.abc.detail

/**
 * Only id, content, mediaAspectRatio and the five Boolean flags lack defaults; mediaAspectRatio is
 * nullable but must still be passed, and index is 0 when omitted.
 */
data class VideoComponentDetail(
    override val id: String,
    val playlistId: String? = null,
    override val content: app.content.Content2,
    val mediaAspectRatio: app.content.AspectRatio?,
    override val tags: List<Any?> = emptyList(),
    val inlinePlayable: Boolean,
    val inlineAutoplay: Boolean,
    val tapToPlayInline: Boolean,
    val containerId: String? = null,
    val container: app.content.Container? = null,
    val containerByline: String? = null,
    val tapAction: app.content.Tap2? = null,
    val overrideTitle: String? = null,
    val isEdgeToEdge: Boolean,
    val sticky: Boolean,
    val index: Int = 0,
    val playlist: List<Any?> = emptyList(),
    override val context: Map<Any?, Any?> = emptyMap(),
    override val updates: app.content.Updates2? = null,
    ): app.cards2.ContentBlock.Block.Placeholder2(), app.cards2.Contextual {

    /**
     * Swaps the generated class name for an Abc-prefixed one while listing all nineteen
     * properties.
     */
    override fun toString(): String =
        "AbcVideoComponentDetail(id=$id, playlistId=$playlistId, content=$content, mediaAspectRatio=$mediaAspectRatio, tags=$tags, inlinePlayable=$inlinePlayable, inlineAutoplay=$inlineAutoplay, tapToPlayInline=$tapToPlayInline, containerId=$containerId, container=$container, containerByline=$containerByline, tapAction=$tapAction, overrideTitle=$overrideTitle, isEdgeToEdge=$isEdgeToEdge, sticky=$sticky, index=$index, playlist=$playlist, context=$context, updates=$updates)"
}
