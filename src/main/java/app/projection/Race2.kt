/*
 * Describes one row with text columns, a leading image, a stacked bar and a background color; only
 * id is non-null.
 */
package app.projection

import app.content.Color2
import app.content.Image2
import app.content.StackedBar2
import app.content.TextItem

data class Race2(
    val id: String,
    val columns: List<TextItem>?,
    val leadingImage: Image2?,
    val stackedBar: StackedBar2?,
    val backgroundColor: Color2?
)
