/*
 * Drives a real ExoPlaybackService under Robolectric: each case builds the service over a fresh
 * SdkSession, initializes it for the standalone partner, then creates a playback session and
 * follows its state changes through the states() list. Preparing and starting run on background
 * threads, so the cases alternate between triggering a step and polling the main looper with
 * idleUntil until the expected state shows up. The first case counts the service's free pooled
 * players at each stage. The second inspects the audio-manager shadow for focus requests, and the
 * third prepares a session with no playlist.
 */
package com.evtetec.dmp.media3

import android.media.AudioManager
import android.os.Looper
import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.Partner
import com.evtetec.dmp.PlatformParameters
import com.evtetec.dmp.PlaybackService
import com.evtetec.dmp.pcs.PcsClientConfig
import com.evtetec.dmp.PlaybackServiceEvent
import com.evtetec.dmp.PlaybackServiceListener
import com.evtetec.dmp.PlaybackServiceState
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.PositionType
import com.evtetec.dmp.ReleaseCause
import com.evtetec.dmp.internal.DrmRepository
import com.evtetec.dmp.internal.lifecycle.BroadcastReceiverRegistrar
import com.evtetec.dmp.internal.sdk.DmpMediaCapabilitiesProvider
import com.jalnovo.sdk.android.SdkSession
import com.jalnovo.sdk.bookmarks.LocalBookmarksApi
import com.jalnovo.sdk.configuration.ServiceEnvironmentName
import com.jalnovo.sdk.internal.configuration.ConfigurationHostName
import com.jalnovo.sdk.internal.media.adengine.DefaultAdvertisingIdProvider
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.PlaybackRights
import com.jalnovo.sdk.media.PlaybackRightsProgramBoundaryCheck
import com.jalnovo.sdk.media.PlaybackRightsProgramBoundaryCheckTve
import io.reactivex.Single
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ContentServer
import java.io.File

/**
 * The DMP engine on Media3: the playback service, once initialized, makes playback sessions whose
 * stream (here the content stand-in's standalone playlist) is prepared into an ExoPlayer media item,
 * and a started session plays it on a player from the service's pool until it is released.
 */
@RunWith(RobolectricTestRunner::class)
class ExoPlaybackServiceTest {

    /** The media service can't be had: a standalone stream never asks it. */
    private val noMediaService = object : MediaApi {
        // Every method fails with UnsupportedOperationException, so a standalone session that did
        // reach the media service would surface an error rather than make a network call.
        override fun fetch(descriptor: MediaDescriptor): Single<MediaItem> = Single.error(UnsupportedOperationException())
        override fun checkPlaybackRights(check: PlaybackRightsProgramBoundaryCheck): Single<PlaybackRights?> = Single.error(UnsupportedOperationException())
        override fun checkPlaybackRightsTve(check: PlaybackRightsProgramBoundaryCheckTve): Single<PlaybackRights?> = Single.error(UnsupportedOperationException())
    }

    /**
     * Advances the paused main looper ten times by 100 ms, one second of looper time in all,
     * without waiting for anything on other threads.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** Runs the main looper until [done] holds (the session's media work runs on the IO threads), at most 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Each pass runs 50 ms of looper time, then sleeps 10 ms of real time so background
        // threads can post their results. If done never holds, it simply returns after 10 s and
        // the caller's assertion reports the states seen.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private val application = RuntimeEnvironment.getApplication()

    private fun newService(): ExoPlaybackService {
        val session = SdkSession.createSession(
            application, DmpMediaCapabilitiesProvider(DrmRepository.getInstance(BroadcastReceiverRegistrar(application))),
            "", ServiceEnvironmentName.PROD, false, "", ConfigurationHostName("localhost"), false, emptyList(),
        )
        // Wires in noMediaService, and hands the application's cache directory over lazily through
        // a lambda.
        val service = ExoPlaybackService(
            application, session, session.edgeSdk, session.errorApi, LocalBookmarksApi(), session.eventsSdk,
            noMediaService, { application.cacheDir }, DefaultAdvertisingIdProvider(application),
            DmpMediaCapabilitiesProvider(DrmRepository.getInstance(BroadcastReceiverRegistrar(application))),
        )
        return service
    }

    /**
     * Initializes with audio-focus handling off, so the playback cases leave the focus state
     * alone; the focus case calls initialize itself without that argument.
     */
    private fun PlaybackService.initializeStandalone() = initialize(
        PlaybackService.Parameters(
            Partner.Standalone,
            PlatformParameters(PcsClientConfig(PcsClientConfig.PartnerDefaults.ABC_MOBILE, PcsClientConfig.Environment.PROD)),
            handleAudioFocus = false,
        ),
    )

    private fun com.evtetec.dmp.PlaybackSession.states(): List<PlaybackSessionState> {
        val states = mutableListOf<PlaybackSessionState>()
        // Main.immediate starts the collector at once when called on the main thread, as the test
        // body is, so it is already collecting before prepare. Later events are appended only as
        // the main looper runs, which is why callers idle.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            events().collect { if (it is PlaybackSessionEvent.PlaybackSessionStateChangedEvent) states += it.newState }
        }
        // The list is returned while still empty and fills in as state events arrive.
        return states
    }

    /** The stand-in's watch-1 stream, played from its start. */
    private fun watchParameters(server: ContentServer) = PlaybackSession.MediaParameters(
        authorizationData = AuthorizationData.DIRECT,
        positionType = PositionType.Start,
        playbackParameters = PlaybackSession.PlaybackParameters(
            partner = Partner.Standalone,
            playlist = server.baseUrl() + "/media/watch-1/playlist.m3u8",
        ),
        loadThumbnails = false,
    )

    @Test
    fun aStandaloneStreamIsPreparedAndPlayedOnAPooledPlayer() {
        val server = ContentServer(File("stubs/content")).start(0)
        val service = newService()
        val serviceEvents = mutableListOf<PlaybackServiceEvent>()
        service.subscribe(object : PlaybackServiceListener {
            override fun onEvent(event: PlaybackServiceEvent) {
                serviceEvents += event
            }
        })
        service.initializeStandalone()
        idle()
        // Checks that the service's own listener saw it reach Initialized before any session is
        // created.
        assertTrue(serviceEvents.toString(), serviceEvents.any {
            it is PlaybackServiceEvent.PlaybackServiceStateEvent && it.newState == PlaybackServiceState.Initialized
        })

        val playbackSession = service.createPlaybackSession(PlaybackSession.CreationParameters())
        val states = playbackSession.states()
        val parameters = watchParameters(server)
        playbackSession.prepare(parameters)
        idleUntil { PlaybackSessionState.Prepared in states }
        assertTrue(states.toString(), PlaybackSessionState.Prepared in states)
        // Being prepared takes no player, so the pool still holds three; starting takes one (3 to
        // 2) and releasing returns it (2 to 3).
        assertEquals(3, service.getAvailablePlayersCount())

        playbackSession.start(parameters, playWhenReady = true)
        idleUntil { PlaybackSessionState.Playing in states }
        assertTrue(states.toString(), PlaybackSessionState.Playing in states)
        assertEquals(2, service.getAvailablePlayersCount())

        // Released, the session gives its player back to the pool.
        playbackSession.release(ReleaseCause.User)
        idleUntil { PlaybackSessionState.Released in states }
        assertEquals(3, service.getAvailablePlayersCount())
        server.stop()
    }

    @Test
    fun pausingWhileDuckedForAnotherAppGivesUpTheAudioFocus() {
        val server = ContentServer(File("stubs/content")).start(0)
        val service = newService()
        // Unlike the other cases, the service handles the audio focus.
        service.initialize(
            PlaybackService.Parameters(
                Partner.Standalone,
                PlatformParameters(PcsClientConfig(PcsClientConfig.PartnerDefaults.ABC_MOBILE, PcsClientConfig.Environment.PROD)),
            ),
        )
        idle()
        val playbackSession = service.createPlaybackSession(PlaybackSession.CreationParameters())
        val states = playbackSession.states()
        val parameters = watchParameters(server)
        playbackSession.prepare(parameters)
        idleUntil { PlaybackSessionState.Prepared in states }
        playbackSession.start(parameters, playWhenReady = true)
        idleUntil { PlaybackSessionState.Playing in states }
        val audio = shadowOf(application.getSystemService(AudioManager::class.java))
        // The focus request made when playback started; its listener is the callback the system
        // would call on a focus change.
        val request = audio.lastAudioFocusRequest

        // Another app takes the focus with ducking allowed: the ducked session keeps the focus it
        // holds and asks for none, then gives it up when the user pauses.
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        idle()
        // Same object, so ducking made no new focus request.
        assertSame(request, audio.lastAudioFocusRequest)
        playbackSession.pause()
        idleUntil { PlaybackSessionState.Paused in states }
        idle()
        // Pausing abandons exactly the request that was granted at start.
        assertEquals(request.audioFocusRequest, audio.lastAbandonedAudioFocusRequest)
        playbackSession.release(ReleaseCause.User)
        server.stop()
    }

    @Test
    fun aSessionWithNothingToPlayEndsInError() {
        val service = newService()
        service.initializeStandalone()
        idle()
        val playbackSession = service.createPlaybackSession(PlaybackSession.CreationParameters())
        val states = playbackSession.states()
        playbackSession.prepare(
            PlaybackSession.MediaParameters(
                authorizationData = AuthorizationData.DIRECT,
                positionType = PositionType.Start,
                playbackParameters = PlaybackSession.PlaybackParameters(partner = Partner.Standalone),
            ),
        )
        idleUntil { PlaybackSessionState.Error in states }
        // distinct() folds repeated states, so Preparing may be reported more than once. Any state
        // other than Preparing then Error is refused, Prepared included.
        assertEquals(states.toString(), listOf(PlaybackSessionState.Preparing, PlaybackSessionState.Error), states.distinct())
        // The session's data source holds the same final state that the events reported.
        assertEquals(PlaybackSessionState.Error, playbackSession.dataSource.sessionState)
    }
}
