/*
 * Describes a divider block holding only the shared id, tags, context and updates; it has no
 * content and, unlike the other details here, is not Contextual.
 */
package app.abc.detail

import app.cards2.ContentBlock.Block.Placeholder2 as Placeholder
import app.content.Updates2 as Updates

data class DividerComponentDetail(
  override val id: String,
  override val tags: List<String> = emptyList(),
  override val context: Map<String, String?> = emptyMap(),
  override val updates: Updates? = null,
) : Placeholder() {
  override fun toString(): String =
    "AbcDividerComponentDetail(id=$id, tags=$tags, context=$context, updates=$updates)"
}
