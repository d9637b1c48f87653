package app.playback3

import ak.MediaPlayerContext
import android.media.AudioManager
import android.os.Looper
import app.content.DefaultFeatureContext
import app.dmp.programchange.PlaybackServiceProvider
import app.dss.DssConfiguration
import app.dss.SdkSessionProvider
import app.identity.IdentityEventType
import app.mediatracking.BaseMediaTracker
import app.playback.MediaDataSourceData
import app.playback.PlaybackDependencies
import app.playback.SourceType
import app.player.api.VideoPlayer
import app.player.state.PlaybackState2
import app.session.SessionManager
import audio.AudioFocusMode
import audiofocus.AudioFocusManager2
import authentication.AuthenticationManager
import cfa.CfaMediaItemDataSource
import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.Partner
import com.evtetec.dmp.PlatformParameters
import com.evtetec.dmp.PlaybackService
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.internal.DrmRepository
import com.evtetec.dmp.internal.lifecycle.BroadcastReceiverRegistrar
import com.evtetec.dmp.internal.sdk.DmpMediaCapabilitiesProvider
import com.evtetec.dmp.pcs.PcsClientConfig
import com.evtetec.identity.core.IdentityState
import com.evtetec.identity.oneid.OneIdProfile
import com.evtetec.velmedex.VelmeDexApplication
import com.jalnovo.sdk.configuration.ServiceEnvironmentName
import com.jalnovo.sdk.internal.configuration.ConfigurationHostName
import com.jalnovo.sdk.internal.media.adengine.DefaultAdvertisingIdProvider
import conviva.ConvivaTracking
import courier.Courier
import datasource.DataSourceManager
import datasource.DataSourceType
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playercreation.TrackData
import java.time.Duration

/**
 * The DMP layer makes a video's player: the media service resolves the video's id to its stream
 * (the stand-in's item for watch-1, played as it is), the playback service provider initializes the
 * DMP engine on Media3 once, and the session it makes plays in the player until it is released.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackSessionFactoryTest {

    /**
     * Moves Robolectric's main looper on by 50 ms of its clock at a time and sleeps 10 ms of real
     * time so background threads can post. It gives up after 15 s of real time without failing,
     * leaving the caller's next check to report it.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * A getter, so each use reads the current application; the cast fails if the test application
     * is not a VelmeDexApplication.
     */
    private val app get() = RuntimeEnvironment.getApplication() as VelmeDexApplication

    /** The player SDK's parts that every player is made with. */
    private val dependencies by lazy {
        // The Cfa data source, backed by the application's media service, is what turns the
        // video's id into its stream.
        PlaybackDependencies(
            DataSourceManager().apply { add(DataSourceType.Cfa.TYPE, CfaMediaItemDataSource(app.serviceSubcomponent.mediaService())) },
            AuthenticationManager(), SessionManager(), { emptyMap<Any, Any>() },
            AudioFocusManager2(app.getSystemService(AudioManager::class.java)!!, AudioManager.STREAM_MUSIC),
            emptyList(), BaseMediaTracker(object : Courier { override fun send(event: Any, contextChain: eventbus.EventContextChain) = Unit }), TrackData(app),
        )
    }

    /** The DMP factory's player for watch-1. */
    private fun makePlayer(): VideoPlayer {
        // One capability provider is shared by the session provider and the service provider, so
        // both work from the same DRM repository.
        val capabilities = DmpMediaCapabilitiesProvider(DrmRepository.getInstance(BroadcastReceiverRegistrar(app)))
        // The DSS configuration uses an empty key, the PROD environment and localhost as its host.
        val sessions = SdkSessionProvider(app, capabilities, DssConfiguration("", ServiceEnvironmentName.PROD, ConfigurationHostName("localhost")))
        val services = PlaybackServiceProvider(
            sessions, app, capabilities, DefaultAdvertisingIdProvider(app),
            PlaybackService.Parameters(Partner.Standalone, PlatformParameters(PcsClientConfig(PcsClientConfig.PartnerDefaults.ABC_MOBILE, PcsClientConfig.Environment.PROD)), handleAudioFocus = false),
            true,
        )
        // An anonymous profile; tracking gets just this one identity state.
        val identity = IdentityState(OneIdProfile.anonymous("{swid}"), IdentityEventType.INITIALIZED)
        val tracking = ConvivaTracking("1.0", "player", "app", Observable.just(identity), "", PlaybackSession.Platform.ANDROID,
            MediaPlayerContext(app, "1.4.0"), "session", null, null, DefaultFeatureContext.Builder())
        // The string arguments are passed as written; the factory is what createPlayer runs on.
        val factory = PlaybackSessionFactory(services, AuthorizationData.DIRECT, "key", "Android", tracking, true)
        // "watch-1" is the id the media service resolves through the Cfa data source registered in
        // dependencies.
        val media = MediaDataSourceData(SourceType.PODCAST, createMetadata("watch-1", "", "news", "android", sourcesFor(true)))

        var player: VideoPlayer? = null
        // An error is rethrown from the Rx error callback, and the cast fails if the factory emits
        // something other than a VideoPlayer.
        factory.createPlayer(dependencies, media, sessions, AudioFocusMode.AUDIO_FOCUS_ALWAYS).subscribe({ player = it as VideoPlayer }, { throw it })
        idleUntil { player != null }
        // Throws NullPointerException if no player arrived within idleUntil's 15 s.
        return player!!
    }

    @Test
    fun aVideosIdIsResolvedToItsStreamAndPlayedByTheDmpEngine() {
        val server = screens.startStandIn()
        val player = makePlayer()
        val states = mutableListOf<PlaybackState2>()
        // States are collected before prepare, so READY is not missed.
        player.stateChanges().subscribe { states += it }
        // Prepares from position 0.
        player.prepare(0).subscribe()
        idleUntil { PlaybackState2.READY in states }
        player.start()
        idleUntil { PlaybackState2.PLAYING in states }
        assertTrue(states.toString(), PlaybackState2.PLAYING in states)
        assertEquals(PlaybackState2.PLAYING, player.state)
        // The player is released before the server stops.
        player.release()
        server.stop()
    }

    /** Ads are turned off only for a player's ads source: the next player's tracks read the shared setting as it was. */
    @Test
    fun makingAPlayerLeavesTheSharedAdsSettingAsItWas() {
        val server = screens.startStandIn()
        // The player is released at once; only its effect on the shared ads setting is checked.
        makePlayer().release()
        // adsConfig must still read true after a player has been made.
        assertTrue(dependencies.playerTracksData.adsConfig())
        server.stop()
    }
}
