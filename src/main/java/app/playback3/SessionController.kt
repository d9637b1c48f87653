package app.playback3

import courier.Courier
import courier.CourierBundle
import ak.MediaPlayerContext
import app.playback.CourierRepository
import app.playback4.PlaybackSessionController
import app.telx.TelxSession
import app.telx.clearAll
import app.telx.dispatch

class SessionController(
    private val courierRepository: CourierRepository,
    private val telxSessions: Set<@JvmSuppressWildcards TelxSession>,
    private val courier: Courier,
    private val mediaPlayerBuilderContext: MediaPlayerContext
) : PlaybackSessionController {

    /**
     * Clears every injected telx session at once.
     */
    override fun clearSessions() {
        telxSessions.clearAll()
    }

    override fun dispatchCourier() {
        // The courier is dispatched to all sessions, and the resulting bundle becomes the
        // repository's courier for this media player context.
        val bundle = telxSessions.dispatch(courier)
        courierRepository.setCourier(CourierBundle(bundle, Unit), mediaPlayerBuilderContext)
    }
}
