package app.dmp.programchange

import com.evtetec.dmp.Partner
import com.evtetec.dmp.PlaybackService
import io.reactivex.Single
import player.PlayerCreationData
import config.PlayerConfigurationInfo

/** Gives the DMP playback service (initialized once, then shared) and the parameters it is initialized with. */
interface ActivityModule2 {
    fun getService(): Single<PlaybackService>

    fun getPlaybackParameters(): PlaybackService.Parameters
}

/** A playback session's two parameter sets, as the session parameters factories make them. */
typealias SessionParameters = PlaybackSessionParamsBundle

/** Makes a playback session's parameters for one player from what the player is made from. */
fun interface PlaybackSessionParametersFactory {
    fun create(
        creationData: PlayerCreationData,
        configurationInfo: PlayerConfigurationInfo,
        dvcNumber: Partner,
        transform: AuthorizationDataProvider.AuthorizationTransform,
    ): SessionParameters
}
