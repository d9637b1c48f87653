package contenttype

/** The kinds of content as the server's follow API names them. */
enum class ContentType {
    CHARACTER,
    SERIES,
    CREATOR,
    READING_LIST,
    INTEREST,
    TOPIC,
    LOCATION,
    ELECTION,
    LIVE_ACTIVITY,
    ISSUE,
    ARTICLE,
    LIVE_BLOG,
    PHOTO,
    VIDEO,
    GALLERY,
}
