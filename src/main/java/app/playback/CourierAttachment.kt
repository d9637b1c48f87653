package app.playback

import app.player.api.VideoPlayer
import app.player4.PlayerCallback

class CourierAttachment(
    private val courierRepository: CourierRepository,
    private val clearPreviousSession: Boolean = false,
) : PlayerCallback {
    /**
     * Without a PlaybackSessionReporter in the queue, nothing changes. Only the first one found is
     * used.
     */
    override fun attachToPlayer(mediaPlayer: VideoPlayer) {
        // Reuse the session reporter that is already attached to the player
        val reporter = mediaPlayer.queue
            .filterIsInstance<PlaybackSessionReporter>()
            .firstOrNull() ?: return

        // This must run before replaceCourierRepository, because afterwards
        // getCourierRepositoryView returns the new repository and the old snapshot can no longer
        // be reached.
        if (clearPreviousSession) {
            // We need to copy over the previous snapshot
            reporter.getCourierRepositoryView()?.getMediaPlayerContext()?.let {
                courierRepository.getMediaPlayerContext()?.updateSnapshot(it.currentSnapshot())
            }
        }

        // Swap out the old sessions for the new ones
        reporter.getCourierRepositoryView()?.setSessions(setOf())
        // The old repository has been rebuilt with no sessions, so the sessions now travel only
        // with this repository's courier.
        courierRepository.setSessions(reporter.getSessions())
        reporter.replaceCourierRepository(courierRepository)

        // This is sent after the swap, so PlayerBound goes out through the new repository's
        // courier.
        reporter.notifyPlayerBound()
    }
}
