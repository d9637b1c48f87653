package playback

/** Told when the background playback service starts and ends. */
interface PlaybackAnalytics {
    fun onServiceCreated()
    fun onServiceDestroyed()
}

/** Writes the background playback service's start and end to the log. */
class LogPlaybackAnalytics : PlaybackAnalytics {
    override fun onServiceCreated() {
        android.util.Log.i("PlaybackAnalytics", "background playback started")
    }

    override fun onServiceDestroyed() {
        android.util.Log.i("PlaybackAnalytics", "background playback ended")
    }
}
