/*
 * Holds the courier that playback events are sent through. It rebuilds that courier as a
 * CourierBundle of the pending courier and the current sessions whenever either one changes.
 * setCourier instead installs a courier directly and also replaces the MediaPlayerContext.
 */
package app.playback

import courier.Courier
import courier.CourierBundle
import ak.MediaPlayerContext
import session.SessionUtils

class CourierRepository(
    initialSessions: Set<Extra>,
    mPlayerContext: MediaPlayerContext?
) {

    private var mediaPlayerContext: MediaPlayerContext? = mPlayerContext
    private var courier: Courier? = null
    private var sessions = initialSessions
    private var currentCourier: Courier? = null

    fun getCurrentCourier(): Courier? {
        return currentCourier
    }

    fun getMediaPlayerContext(): MediaPlayerContext? {
        return mediaPlayerContext
    }

    /**
     * With no pending courier, the current courier becomes null, so this also discards any courier
     * installed by setCourier.
     */
    fun updateCourier() {
        currentCourier = courier?.let {
            CourierBundle(SessionUtils.attach(sessions, it), Unit)
        }
    }

    fun setCourier(courier: Courier, mMediaPlayerContext: MediaPlayerContext?) {
        currentCourier = courier
        mediaPlayerContext = mMediaPlayerContext
    }

    fun setPendingCourier(mCourier: Courier?) {
        courier = mCourier

        updateCourier()
    }

    fun setSessions(sessions: Set<Extra>) {
        this.sessions = sessions

        updateCourier()
    }
}
