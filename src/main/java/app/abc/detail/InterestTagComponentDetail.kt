/*
 * Describes an interest-tag block whose content must be Tagged; its fields match the
 * entity-selection detail exactly, so the two differ only in class and printed name.
 */
package app.abc.detail

import app.cards2.ContentBlock.Block.Placeholder2 as Placeholder
import app.cards2.Contextual
import app.content.Content2.Tagged
import app.content.Updates2 as Updates

data class InterestTagComponentDetail(
  override val id: String,
  override val content: Tagged,
  override val tags: List<String> = emptyList(),
  override val context: Map<String, String?> = emptyMap(),
  override val updates: Updates? = null,
) : Placeholder(), Contextual {
  override fun toString(): String =
    "AbcInterestTagComponentDetail(id=$id, content=$content, tags=$tags, context=$context, updates=$updates)"
}
