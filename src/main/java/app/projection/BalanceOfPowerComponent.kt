/*
 * Describes a content block built from a header, a bar title, a stacked bar, leading, center and
 * trailing label lists, an image on each side and a background color.
 */
package app.projection

import app.cards2.ContentBlock
import app.content.Color2
import app.content.Header2
import app.content.Image2
import app.content.StackedBar2
import app.content.TextItem
import app.content.Updates2

/**
 * Only tags, context and updates have defaults, so every nullable field must still be passed, even
 * as null.
 */
data class BalanceOfPowerComponent(
    override val id: String,
    override val tags: List<String> = emptyList(),
    override val context: Map<String, String> = emptyMap(),
    override val updates: Updates2? = null,
    val header: Header2?,
    val barTitle: TextItem?,
    val stackedBar: StackedBar2?,
    val leadingLabels: List<TextItem?>?,
    val centerLabels: List<TextItem?>?,
    val trailingLabels: List<TextItem?>?,
    val leadingImage: Image2?,
    val trailingImage: Image2?,
    val backgroundHexColor: Color2?,
) : ContentBlock.Block.Placeholder2()
