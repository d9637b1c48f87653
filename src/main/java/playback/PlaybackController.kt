package playback

import app.api.MediaApi2
import app.streaming.MediaService
import com.evtetec.velmedex.media.service.cfa.PlaybackApi
import net.ConnectivityHelper

/**
 * The [MediaService] that resolves the player's streams through [api], at the playback addresses
 * that [playback] configures, on the network that [connectivityService] reports.
 */
class PlaybackController(
    private val api: PlaybackApi,
    private val connectivityService: ConnectivityHelper,
    private val playback: MediaApi2
) : MediaService
