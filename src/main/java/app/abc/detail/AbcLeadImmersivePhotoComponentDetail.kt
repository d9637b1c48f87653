package app.abc.detail

import app.cards2.Contextual
import app.content.AspectRatio
import app.content.Content2
import app.media.MediaOverlayContent

/**
 * Detail model for the Lead Immersive Photo component.
 * See [AspectRatio] for values of image ratio.
 * [isEdgeToEdge] is a flag that indicates whether the component
 * should be edge-to-edge, without any "paddings".
 * See [MediaOverlayContent] for the overlay content.
 * See [imageUrl] image url to display
 * See [Content2] for the component texts.
 */
data class AbcLeadImmersivePhotoComponentDetail(
    val mediaRatio: AspectRatio,
    override val content: Content2,
    override val id: String,
    val isEdgeToEdge: Boolean,
    val mediaOverlayContent: MediaOverlayContent?,
    val imageUrl: String?
) : AbcComponentDetail(), Contextual {
    /**
     * id2 is a getter over id rather than a stored field, so it always equals id, including after
     * copy(id = ...).
     */
    override val id2: String
        get() = id
}
