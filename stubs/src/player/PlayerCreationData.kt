// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package player

import app.config2.GamRequestData
import app.model.AuthorizationPayload
import media.MediaItem2

/** What a player is made from: the media item, its authorization, its ad request and the player's parameters. */
class PlayerCreationData(
    private val mediaItem: MediaItem2,
    private val authorizationPayload: AuthorizationPayload,
    private val gamRequestData: GamRequestData,
    private val playbackParams: Map<String, Any?>,
) {
    fun mediaItem(): MediaItem2 = mediaItem
    fun authorizationPayload(): AuthorizationPayload = authorizationPayload
    fun gamRequestData(): GamRequestData = gamRequestData
    fun playbackParams(): Map<String, Any?> = playbackParams
}

/** The ads of a playback session (its ad breaks come with the session's events; none are scheduled apart). */
class PlaybackSessionAdsSource(
    val playbackData: Any?,
    val playbackSession: com.evtetec.dmp.PlaybackSession,
    val media: Any?,
    val trackingData: Any?,
    val subscribeScheduler: io.reactivex.Scheduler,
    val observeScheduler: io.reactivex.Scheduler,
) : sources.AdsSource
