package search

/**
 * A line shown above search results (the result count, or a suggested term): its [id], the
 * [cardType] string it is drawn as, the [callToAction] text and the term ([defaultValue]) it
 * searches for when tapped.
 */
data class SearchItemData(
    val id: String,
    val cardType: String,
    val callToAction: String,
    val defaultValue: String,
)
