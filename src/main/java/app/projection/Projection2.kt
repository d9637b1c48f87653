/*
 * Describes one projection entry with an optional styled date, two paragraph lists, a leading
 * image, colors and an action.
 */
package app.projection

import app.content.Action2
import app.content.Color2
import app.content.Image2
import app.content.TextItem

/**
 * Only id and entryType are non-null.
 */
data class Projection2(
    val id: String,
    val entryType: EntryType,
    val date: String?,
    val dateStyle: String?,
    val dateColor: Color2?,
    val leadingParagraphs: List<TextItem>?,
    val paragraphs: List<TextItem>?,
    val leadingImage: Image2?,
    val leadingImageColor: Color2?,
    val backgroundColor: Color2?,
    val dividerColor: Color2?,
    val action: Action2?
)
