package app.abc.detail

import android.net.Uri
import app.cards2.Contextual
import app.content.AspectRatio
import app.content.Content2
import app.media.MediaOverlayContent

/**
 * Detail model for the Lead Immersive Video component.
 * - [imageUrl] image url to display
 * - [ctaButtonUri] uri of video to play
 * - [loopVideo] flag indicating if the video loops
 * - [inlinePlayable] if `true`, video will be able to play inline
 * - [inlineAutoplay] flag indicating if video should autoplay inline
 * - [tapToPlayInline] flag indicating if user taps to play the inline video
 * - [noAds] flag indicating that no ads should be shown
 * - [mediaRatio] ratio of the media
 * - [isEdgeToEdge] flag that indicates whether component should be edge-to-edge
 * - [mediaOverlayContent] content shown over the media
 */
data class AbcLeadImmersiveVideoComponentDetail(
    val mediaOverlayContent: MediaOverlayContent?,
    val mediaRatio: AspectRatio,
    override val content: Content2,
    override val id: String,
    val isEdgeToEdge: Boolean,
    val imageUrl: String?,
    val ctaButtonUri: Uri?,
    val loopVideo: Boolean,
    val inlinePlayable: Boolean,
    val inlineAutoplay: Boolean,
    val tapToPlayInline: Boolean,
    val noAds: Boolean,
) : AbcComponentDetail(), Contextual {
    /**
     * Reads id on every access instead of storing a second value, so id2 cannot drift from id.
     * Being declared in the body, it is left out of the generated equals, hashCode and toString,
     * where id already counts.
     */
    override val id2: String
        get() = id
}
