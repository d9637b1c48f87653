package app.content

/**
 * A change of the recommendations that fill the placeholder based on the user's interests.
 */
sealed class RecommendationsChange {
    /** The references of the recommended content, in order. */
    abstract val keys: List<Content2.ContentReference2>

    /**
     * The recommendations have been loaded: each reference with the tag (its loaded content)
     * that it shows.
     */
    data class RecommendationsChangeLoaded(
        val tags: Map<Content2.ContentReference2, Any>,
    ) : RecommendationsChange() {
        override val keys: List<Content2.ContentReference2>
            get() = tags.keys.toList()
    }
}
