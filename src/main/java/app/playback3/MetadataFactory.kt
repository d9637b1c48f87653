/*
 * Builds video ContentMetadata by placing the given id, container, brand and platform into its
 * fields, and picks which source set to attach.
 */
package app.playback3

import metadata.ContentMetadata

/**
 * Builds metadata entries for videos.
 * */
object MetadataFactory {
    fun createMetadata(
        id: String,
        containerId: String,
        brandName: String,
        platform: String,
        sources: Set<String>
    ): ContentMetadata =
        ContentMetadata(
            entityId = id,
            entityType = "video",
            categoryName = platform,
            sectionId = containerId,
            requestId = brandName,

            sources = sources,
        )

    /**
     * Asking for the ad source yields an empty set; otherwise the set holds exactly "none" and
     * "shield".
     */
    fun sourcesFor(shouldUseAdSource: Boolean): Set<String> =
        if (shouldUseAdSource)
            emptySet()
        else
            setOf("none", "shield")
}
