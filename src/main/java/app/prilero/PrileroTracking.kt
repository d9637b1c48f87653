package app.prilero

/** Page-view measurement through the Prilero tracker: a view starts tracking, a pause stops it. */
interface PrileroTracking {
    fun trackView(id: String, title: String?)

    fun pauseTracking()
}
