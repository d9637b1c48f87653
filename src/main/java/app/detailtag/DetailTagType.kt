package app.detailtag

/**
 * The kind of a card's detail line, from its "type" (see raw.prinotia.DetailTag): a date, a
 * duration, a count of episodes or items, a count of photos, a publication, a video or a plain
 * label. Any other type is [OTHER].
 */
enum class DetailTagType(val value: String) {
    DATE("date"),
    DURATION("duration"),
    COUNT("count"),
    PHOTO("photo"),
    PUBLICATION("publication"),
    VIDEO("video"),
    LABEL("label"),
    OTHER("");

    companion object {
        /**
         * The type named [value], ignoring case; [OTHER] for a name it doesn't know.
         */
        fun from(value: String): DetailTagType =
            entries.firstOrNull { it != OTHER && it.value.equals(value, ignoreCase = true) } ?: OTHER
    }
}

/**
 * The detail tag type this "type" names; [DetailTagType.OTHER] when it is null or unknown.
 */
fun String?.toDetailTagType(): DetailTagType = if (this != null) DetailTagType.from(this) else DetailTagType.OTHER
