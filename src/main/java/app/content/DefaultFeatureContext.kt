/*
 * Holds page and content identifiers plus a media placement, and exposes them as placement,
 * endpoint and page keys through three interface getters. The nested Builder collects values
 * through chained setters and remembers the first placement it was given so that placement can be
 * restored. build() copies the builder's current fields into a new immutable context.
 */
package app.content

data class DefaultFeatureContext(
    val pageName: String,
    val contentType: String,
    val contentId: String,
    val contentName: String,
    val mediaPlacement: String = NO_MEDIA_PLACEMENT
) : MeteredHolder, ValueHolder, ResultProvider {

    override fun getResult(): PlacementKey = PlacementKey.Media(mediaPlacement)

    override fun getResult2(): EndpointKey = EndpointKey.ContentId(contentId)

    override fun getConsent(): PageKey = PageKey.Name(pageName)

    class Builder {

        // The first placement ever set; restored by resetMediaPlacement().
        @Volatile
        private lateinit var initialMediaPlacement: String

        @Volatile
        private var pageName: String = ""

        @Volatile
        private var contentType: String = ""

        @Volatile
        private var contentId: String = NO_CONTENT_ID

        @Volatile
        private var contentName: String = ""

        @Volatile
        private var mediaPlacement: String = NO_MEDIA_PLACEMENT

        fun setPageName(pageName: String) = apply { this.pageName = pageName }

        fun setContentType(contentType: String) = apply { this.contentType = contentType }

        fun setContentId(contentId: String) = apply { this.contentId = contentId }

        fun setContentName(contentName: String) = apply { this.contentName = contentName }

        fun setMediaPlacement(mediaPlacement: String): Builder {
            // Only the first call records the initial placement, and later calls change only the
            // current one. For example, setting "a", then "b", then resetting gives "a".
            if (!::initialMediaPlacement.isInitialized) {
                initialMediaPlacement = mediaPlacement
            }
            this.mediaPlacement = mediaPlacement
            return this
        }

        // Call setMediaPlacement first: until then the lateinit field is uninitialized, and
        // reading it throws UninitializedPropertyAccessException.
        fun resetMediaPlacement(): Builder {
            mediaPlacement = initialMediaPlacement
            return this
        }

        fun build(): DefaultFeatureContext {
            return DefaultFeatureContext(
                pageName,
                contentType,
                contentId,
                contentName,
                mediaPlacement
            )
        }
    }

    companion object {
        private const val NO_CONTENT_ID = "not applicable"
        private const val NO_MEDIA_PLACEMENT = "not applicable"
    }
}
