/*
 * Describes one breaking-news block: a badge, main text, optional inline action, timestamp and
 * optional interest tag, on top of the id, tags, context and updates shared by blocks. Its content
 * is derived here rather than passed in.
 */
package app.abc.detail

import android.net.Uri
import app.cards2.ContentBlock.Block.Placeholder2 as Placeholder
import app.cards2.Contextual
import app.content.ActionItem
import app.content.Content2 as Content
import app.content.Content2.Empty
import app.content.Content2.Tagged
import app.content.InterestTag
import app.content.Updates2 as Updates

data class BreakingNewsComponentDetail(
  override val id: String,
  val badge: Badge,
  val primaryText: String,
  val inline: ActionItem?,
  val timestamp: String,
  val interestTag: InterestTag?,
  val tapAction: Uri? = null,
  override val tags: List<String> = emptyList(),
  override val context: Map<String, String?> = emptyMap(),
  override val updates: Updates? = null,
) : Placeholder(), Contextual {
  /**
   * Tagged when interestTag is non-null, else Empty; as a body property it stays out of equals,
   * hashCode and copy.
   */
  override val content: Content = if (interestTag != null) Tagged(interestTag) else Empty

  override fun toString(): String =
    "AbcBreakingNewsComponentDetail(id=$id, badge=$badge, primaryText=$primaryText, inline=$inline, timestamp=$timestamp, interestTag=$interestTag, tapAction=$tapAction, tags=$tags, context=$context, updates=$updates)"

  enum class Badge { BREAKING_NEWS, DEVELOPING_NEWS, WEATHER_ALERT, WEATHER_ALERTS }
}
