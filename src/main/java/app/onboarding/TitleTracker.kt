package app.onboarding

/** Follows the titles of the groups that the user acts in. */
interface TitleTracker {

    /** Told the title of the group in which the user just acted ("" when it has none). */
    fun interface TitleCallback {
        fun onTitle(title: String)
    }
}
