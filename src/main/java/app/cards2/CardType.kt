package app.cards2

/**
 * The kind of content a card or component shows, by the [type] string the server sends for it.
 */
enum class CardType(val type: String) {
    ARTICLE("article"),
    GALLERY("gallery"),
    PHOTO("photo"),
    VIDEO("video"),
    BLOG("blog"),
    BLOG_ENTRY("blogEntry"),
    COLLECTION("collection"),
    INTERACTIVE("interactive"),
    INTEREST_TAG("interestTag"),
    MEDIA_PLAYBACK("mediaPlayback"),
    SEARCH_RESULT("searchResult"),
    SEARCH_SUGGESTION("searchSuggestion"),
    STACKED("stacked"),
    OTHER("other"),
}

/**
 * The card type whose [CardType.type] is [type] exactly; a null or unknown name gives OTHER.
 */
fun toCardType(type: String?): CardType = CardType.entries.firstOrNull { it.type == type } ?: CardType.OTHER
