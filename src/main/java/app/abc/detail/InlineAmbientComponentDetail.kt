/*
 * Describes an inline media block: aspect ratio, content, edge-to-edge layout, an optional
 * call-to-action link with its label, and playback and ad flags, plus the shared block fields. All
 * fields are constructor parameters, so each takes part in equals, hashCode and copy.
 */
package app.abc.detail

import android.net.Uri
import app.cards2.ContentBlock.Block.Placeholder2 as Placeholder
import app.cards2.Contextual
import app.content.AspectRatio
import app.content.Content2 as Content
import app.content.Updates2 as Updates

data class InlineAmbientComponentDetail(
  val mediatRatio: AspectRatio,
  override val content: Content,
  override val id: String,
  val isEdgeToEdge: Boolean,
  val ctaButtonUri: Uri?,
  val ctaButtonText: String,
  val inlinePlayable: Boolean,
  val loopVideo: Boolean,
  val inlineAutoplay: Boolean,
  val tapToPlayInline: Boolean,
  val noAds: Boolean,
  override val tags: List<String> = emptyList(),
  override val context: Map<String, String?> = emptyMap(),
  override val updates: Updates? = null,
) : Placeholder(), Contextual {
  override fun toString(): String =
    "AbcInlineAmbientComponentDetail(mediatRatio=$mediatRatio, content=$content, id=$id, isEdgeToEdge=$isEdgeToEdge, ctaButtonUri=$ctaButtonUri, ctaButtonText=$ctaButtonText, inlinePlayable=$inlinePlayable, loopVideo=$loopVideo, inlineAutoplay=$inlineAutoplay, tapToPlayInline=$tapToPlayInline, noAds=$noAds, tags=$tags, context=$context, updates=$updates)"
}
