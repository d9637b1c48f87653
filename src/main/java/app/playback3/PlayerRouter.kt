/*
 * Creates a player for a media id. Playback goes to a connected Cast device when one is available
 * and to the local playback session factory otherwise. Both paths share one podcast-type
 * MediaDataSourceData, built from the id, the containerId param and the brand name. They also
 * share an advertising service created from the params. The Cast path needs a non-null
 * connectivity provider that reports connected and a non-null shared CastContext; otherwise the
 * local player is created with dependencies copied to carry the new advertising service.
 */
package app.playback3

import cast.media.CastMediaInfoFactory
import app.cast.NetworkConnectivity
import app.di.factory.MapProviderFactory
import audio.AudioFocusMode
import app.dss.SdkSessionProvider
import app.playback.MediaDataSourceData
import app.playback.PlaybackDependencies
import app.playback.SourceType
import app.player3.PlayerFactory
import com.google.android.gms.cast.framework.CastContext
import io.reactivex.Single

class PlayerRouter(
    private val dmpRustMediaPlayerFactory: PlaybackSessionFactory,
    private val playerDependencies: PlaybackDependencies,
    private val advertisingInfoServiceProvider: MapProviderFactory,
    private val castStateProvider: NetworkConnectivity?,
    private val chromecastPlayerCreationFactory: CastMediaInfoFactory,
    private val brandName: String,
    private val dssSessionHandler: SdkSessionProvider
) : PlayerFactory {

    override fun createPlayer(
        id: String,
        type: String,
        params: Map<String, Any?>
    ): Single<Any> {
        // A missing or non-AudioFocusMode value defaults to AUDIO_FOCUS_ALWAYS; only the local
        // player receives it.
        val audioFocusMode = params["audioFocusMode"] as? AudioFocusMode ?: AudioFocusMode.AUDIO_FOCUS_ALWAYS
        val metadataId = params["containerId"] as? String ?: ""
        val sources = sourcesFor(true)
        val scheduleItem = createMetadata(
            id = id,
            metadataId = metadataId,
            brandName = brandName,
            os = "android",
            sources = sources
        )
        val metaData = MediaDataSourceData(SourceType.PODCAST, scheduleItem)
        val advertisingInfoService = advertisingInfoServiceProvider.create(params)
        val castContext = CastContext.getSharedInstance()
        playerDependencies.copy(advertisingInfoService = advertisingInfoService).let {
            return if (castStateProvider != null && castStateProvider.isConnected() && castContext != null) {
                // The typed media-info Single is widened to Single<Any> to match this factory's
                // return type.
                chromecastPlayerCreationFactory.loadMediaInfo(
                    castContext = castContext,
                    mediaDataSourceData = metaData,
                    advertisingInfoService = advertisingInfoService
                ).map<Any> { it }
            } else {
                return dmpRustMediaPlayerFactory.createPlayer(
                    playerDependencies = it,
                    mediaDataSourceData = metaData,
                    dssSessionHandler = dssSessionHandler,
                    audioFocusMode = audioFocusMode
                )
            }
        }
    }
}
