// Stand-in for the maker's podcast engine (walkman), which no registry serves: its player hands the
// playing to the tree's DMP engine on Media3 (an ExoPlaybackService of its own, whose session plays
// the episode's stream as a standalone one), through the DMP player stand-in (player.DmpPlayer).
package walkmanplayer

import android.app.Application
import android.media.AudioManager
import app.player.api.VideoPlayer
import app.player.config.StreamType
import audio.AudioFocusMode
import audiofocus.AudioFocusManager2
import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.Partner
import com.evtetec.dmp.PlatformParameters
import com.evtetec.dmp.PlaybackService
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PositionType
import com.evtetec.dmp.internal.DrmRepository
import com.evtetec.dmp.internal.lifecycle.BroadcastReceiverRegistrar
import com.evtetec.dmp.internal.sdk.DmpMediaCapabilitiesProvider
import com.evtetec.dmp.media3.ExoPlaybackService
import com.evtetec.dmp.pcs.PcsClientConfig
import com.jalnovo.sdk.android.SdkSession
import com.jalnovo.sdk.bookmarks.LocalBookmarksApi
import com.jalnovo.sdk.configuration.ServiceEnvironmentName
import com.jalnovo.sdk.internal.configuration.ConfigurationHostName
import com.jalnovo.sdk.internal.media.adengine.DefaultAdvertisingIdProvider
import com.jalnovo.sdk.media.MediaApi
import config.PlaybackConfig
import controls.ControlConfig
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import locator.PlaybackContentLocator
import mapping.PlayerTracks
import media.MediaItem2
import media.banner
import okhttp3.OkHttpClient
import player.DmpPlayer
import player.link

/** Makes each podcast player on a session of the engine's playback service (the engine fetches the stream itself). */
class DefaultWalkmanFactory(private val app: Application, @Suppress("unused") private val okHttpClient: OkHttpClient) : walkman.WalkmanFactory {

    /** Made and initialized with the first player, on the main thread, where the engine is driven. */
    private val service: PlaybackService by lazy {
        val capabilities = DmpMediaCapabilitiesProvider(DrmRepository.getInstance(BroadcastReceiverRegistrar(app)))
        val session = SdkSession.createSession(app, capabilities, "", ServiceEnvironmentName.PROD, false, "",
            ConfigurationHostName("localhost"), false, emptyList())
        ExoPlaybackService(app, session, session.edgeSdk, session.errorApi, LocalBookmarksApi(), session.eventsSdk,
            session.getPluginApi(MediaApi::class.java), { app.cacheDir }, DefaultAdvertisingIdProvider(app), capabilities)
            .apply { initialize(PlaybackService.Parameters(Partner.Standalone, PlatformParameters(PcsClientConfig(PcsClientConfig.PartnerDefaults.ABC_MOBILE, PcsClientConfig.Environment.PROD)))) }
    }

    override fun create(mediaItem: MediaItem2, audioFocusMode: AudioFocusMode): VideoPlayer {
        val locator = mediaItem.playbackInfo().contentLocator()
        val parameters = PlaybackSession.MediaParameters(
            authorizationData = AuthorizationData.DIRECT,
            positionType = PositionType.Start,
            playbackParameters = PlaybackSession.PlaybackParameters(Partner.Standalone,
                playlist = if (locator is PlaybackContentLocator.Url) locator.url().toString() else ""),
            loadThumbnails = false,
        )
        val session = service.createPlaybackSession(PlaybackSession.CreationParameters())
        val config = PlaybackConfig(if (mediaItem.type() == banner.LIVE) StreamType.LIVE else StreamType.ON_DEMAND, ControlConfig.ALL)
        return WalkmanPlayer(DmpPlayer(session, ControlConfig.ALL, PlayerTracks(mediaItem.id, true, emptyMap(), emptyMap()),
            { AuthorizationData.DIRECT }, parameters, link(session), object : sources.AdsSource {}, null, config, audioFocusMode,
            AudioFocusManager2(app.getSystemService(AudioManager::class.java)!!, AudioManager.STREAM_MUSIC), mediaItem.id,
            AndroidSchedulers.mainThread()), mediaItem)
    }
}

/** One episode's player: the DMP player of its session, which also tells the episode's title. */
class WalkmanPlayer(private val player: DmpPlayer, private val mediaItem: MediaItem2) : VideoPlayer by player {
    override fun prepare(startPosition: Int): Single<VideoPlayer> = player.prepare(startPosition).map { this }
    override fun titleChanges(): Observable<String> = Observable.just(mediaItem.title.orEmpty())
}
