package app.content

/**
 * A photo gallery: its title and description and its photos as [entities], each a reference to a
 * [Photo] until the photo repository loads it.
 */
data class GalleryModel(
    override val id: String,
    val title: String? = null,
    val description: String? = null,
    val entities: List<Source> = emptyList(),
    val metadata: Metadata2 = Metadata2(),
    val contentMetering: ContentMetering2? = null,
) : Identifiable
