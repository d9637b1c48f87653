/*
 * Wraps a raw Paragraph and its tags as a standard paragraph component.
 */
package app.content.mapper

import app.abc.detail.ParagraphComponent2
import app.cards2.ComponentData
import app.unison.mapper.toParagraph
import com.evtetec.api.unison.raw.elections.Paragraph

fun Paragraph.toTile(i: Int, tags: List<String>): ComponentData.Standard<*> {
    // The id is the hash followed by the index, so hash 42 at index 3 gives "423".
    return ComponentData.Standard(ParagraphComponent2("${this.hashCode()}$i", tags, paragraph = this.toParagraph()))
}
