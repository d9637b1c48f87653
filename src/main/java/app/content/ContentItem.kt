/*
 * Sealed identifiable content; its Recommendations variant defaults to a fixed id and an empty
 * url.
 */
package app.content

sealed class ContentItem : Identifiable {

    data class Recommendations(
        override val id: String = "InterestBasedRecommendationsId",
        val url: String = ""
    ) : ContentItem()
}
