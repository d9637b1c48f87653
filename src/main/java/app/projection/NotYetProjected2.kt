/*
 * Groups entries with optional colors and paragraphs; all four outer fields are nullable, while
 * each nested entry must still carry an id.
 */
package app.projection

import app.content.Action2
import app.content.Color2
import app.content.TextItem

data class NotYetProjected2(
    val backgroundColor: Color2?,
    val tileBackgroundColor: Color2?,
    val entries: List<Entries2>?,
    val paragraphs: List<TextItem>?
) {
    data class Entries2(
        val id: String,
        val action: Action2?,
        val paragraphs: List<TextItem>?
    )
}
