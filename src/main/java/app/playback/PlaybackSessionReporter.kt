/*
 * Extends MediaSessionReporter with the Extra sessions it was built with. It hands those sessions
 * to a replacement repository, exposes repository swapping, and announces binding with a
 * PlayerBound event.
 */
package app.playback

import app.analytics3.AppConfig
import ak.MediaPlayerContext
import session.SessionUtils
import telemetry.PlayerEvent

class PlaybackSessionReporter(
    transformData: (Map<*, *>?) -> Map<*, *>?,
    courierRepository: CourierRepository,
    private val sessions: Set<Extra>,
    breadCrumber: AppConfig,
    private val mediaPlayerBuilderContext: MediaPlayerContext
) : MediaSessionReporter(transformData, courierRepository, breadCrumber, mediaPlayerBuilderContext) {

    /**
     * The Released event is sent first, then the sessions are released.
     */
    override fun onPrepared(position: Int) {
        super.onPrepared(position)
        SessionUtils.release(sessions)
    }

    fun getSessions(): Set<Extra> {
        return sessions
    }

    fun notifyPlayerBound() {
        logEvent("PlayerBound")
        getCourier()?.send(
            PlayerEvent.PlayerBound
        )
    }

    fun getCourierRepositoryView(): CourierRepository {
        return getCourierRepository()
    }

    fun replaceCourierRepository(courierRepository: CourierRepository) {
        setCourierRepository(courierRepository)
    }
}
