package updates

/**
 * A change to the data an entity layout shows (a followed, bookmarked, downloaded or progressed
 * item, ...), reported by an [EntityDataProvider]; the screen reloads its layout for it when it
 * resumes.
 */
data class DataChange(val id: String? = null)
