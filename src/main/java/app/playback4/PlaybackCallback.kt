package app.playback4

import android.app.Notification

/**
 * What the playback notification tells its host service: the notification went up ([isForeground]
 * while playing, or on its first update) so the service can hold the foreground with it, or the
 * user stopped playback, so the service stops.
 */
interface PlaybackCallback {
    fun onStopRequested()

    fun onForegroundChanged(isForeground: Boolean, notification: Notification, sessionId: Int)
}
