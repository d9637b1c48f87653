package playback

/** Told when the background playback service starts and ends. */
interface PlaybackAnalytics {
    fun onServiceCreated()
    fun onServiceDestroyed()
}
