/*
 * Describes an entity-selection block whose content must be Tagged, narrower than the Content type
 * other details override with; otherwise it holds only the shared block fields.
 */
package app.abc.detail

import app.cards2.ContentBlock.Block.Placeholder2 as Placeholder
import app.cards2.Contextual
import app.content.Content2.Tagged
import app.content.Updates2 as Updates

data class EntitySelectionComponentDetail(
  override val id: String,
  override val content: Tagged,
  override val tags: List<String> = emptyList(),
  override val context: Map<String, String?> = emptyMap(),
  override val updates: Updates? = null,
) : Placeholder(), Contextual {
  /**
   * The printed name carries an Abc prefix that the class name lacks.
   */
  override fun toString(): String =
    "AbcEntitySelectionComponentDetail(id=$id, content=$content, tags=$tags, context=$context, updates=$updates)"
}
