package yq

import app.cast.NetworkConnectivity
import app.playback.PlayWhenReadyService

/**
 * The full-screen player's play-when-ready choice: what [playWhenReadyService] keeps for the
 * content, except that nothing starts playing on the device while a cast session is connected.
 */
class PlayWhenReadyController(
    private val playWhenReadyService: PlayWhenReadyService,
    private val castConnectivity: NetworkConnectivity,
) : PlayWhenReadyService {
    override fun get(contentId: String?): Boolean =
        !castConnectivity.isConnected() && playWhenReadyService.get(contentId)

    override fun update(contentId: String?, enabled: Boolean) = playWhenReadyService.update(contentId, enabled)
}
