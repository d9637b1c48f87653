package app.tracking

import eg.AdBinder

/** Tracks how the feeds' ad slots are filled. */
interface Tracker2 {
    /** The ad that [request] asked for was loaded, or failed with [error]. */
    fun trackAd(request: AdBinder.Request, error: Throwable?)
}
