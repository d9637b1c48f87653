package app.cards2

/**
 * The kind of content a card opens, from its content's "type" string ([type]); the card's detail
 * tags are worded by it (photo and article counts, "Updated" for blogs).
 */
enum class ContentType(val type: String) {
    ARTICLE("article"),
    BLOG("blog"),
    GALLERY("gallery"),
    PHOTO("photo"),
    OTHER("");
}

/**
 * The content type whose [ContentType.type] is [type]; null and unknown types give OTHER.
 */
fun contentTypeOf(type: String?): ContentType =
    ContentType.entries.firstOrNull { it != ContentType.OTHER && it.type == type } ?: ContentType.OTHER
