/*
 * Identifiable photo pairing an image with metadata; metadataTitle reads the metadata's title,
 * kept apart from title.
 */
package app.content

data class Photo(
    override val id: String,
    val image: Image2,
    val metadata: Metadata2,
    val title: String?,
    val caption: String?,
    val styles: List<ImageStyle>,
) : Identifiable {
    val metadataTitle
        get() = metadata.title
}
