package app.cards2

/**
 * The kind of content a card or a content reference stands for, by the [type] name the server
 * gives it in a content's "type" field (for example "article", "video", "blogEntry").
 */
enum class CardType(val type: String) {
    ARTICLE("article"),
    GALLERY("gallery"),
    PHOTO("photo"),
    VIDEO("video"),
    SEARCH_RESULT("searchResult"),
    SEARCH_SUGGESTION("searchSuggestion"),
    INTEREST_TAG("interestTag"),
    BLOG("blog"),
    BLOG_ENTRY("blogEntry"),
    COLLECTION("collection"),
    INTERACTIVE("interactive"),
    MEDIA_PLAYBACK("mediaPlayback"),
    STACKED("stacked"),
    OTHER("other"),
}

/**
 * The card type whose [CardType.type] is [type] exactly; a null or unknown name gives OTHER.
 */
fun toCardType(type: String?): CardType = CardType.entries.firstOrNull { it.type == type } ?: CardType.OTHER
