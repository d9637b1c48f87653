package com.evtetec.media.player.mediasession

import android.Manifest
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.media.session.MediaSession
import android.support.v4.media.session.MediaSessionCompat
import app.player.state.PlaybackState2
import com.evtetec.velmedex.VelmeDexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.MediaSessionHelper
import stubs.ContentServer
import java.io.File
import java.time.Duration

/** The background playback service plays what its media session is asked for and holds the foreground with its notification. */
@RunWith(RobolectricTestRunner::class)
class MediaPlaybackServiceTest {

    companion object {
        private lateinit var standIn: ContentServer

        /** The stand-in runs before the Application starts, which reads the configuration from it. */
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            standIn = ContentServer(File("stubs/content")).start(0)
            System.setProperty("content.server", standIn.baseUrl())
        }
    }

    @Test
    fun playsTheEpisodeInTheForegroundWithItsNotification() {
        val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val states = mutableListOf<Pair<String, PlaybackState2>>()
        app.playerInstanceHolder.observePlayers().subscribe { states += it }
        val service = Robolectric.buildService(MediaPlaybackService::class.java).create().get()

        val extras = Bundle().apply { putString(MediaSessionHelper.EXTRA_MEDIA_TYPE, "podcast") }
        sessionCallback(service).onPlayFromMediaId("morning-brief-1", extras)
        for (round in 0 until 50) {
            if (("morning-brief-1" to PlaybackState2.PLAYING) in states) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }

        assertTrue(states.toString(), ("morning-brief-1" to PlaybackState2.PLAYING) in states)
        // The service started itself for the foreground, with the notification that opens the full-screen audio player.
        assertEquals(MediaPlaybackService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        val notification = shadowOf(service).lastForegroundNotification
        assertTrue(notification != null && !shadowOf(service).isForegroundStopped)
        assertEquals(
            "com.evtetec.media.audio.fullscreen.FullscreenAudioPlayerActivity",
            shadowOf(notification!!.contentIntent).savedIntent.component?.className,
        )
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty())
    }

    /**
     * The callback of the service's media session as the system's session service calls it for a media
     * controller (Robolectric has no such service to carry a controller's commands).
     */
    private fun sessionCallback(service: MediaPlaybackService): MediaSession.Callback {
        val session = MediaPlaybackService::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }
            .get(service) as MediaSessionCompat
        val handler = MediaSession::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(session.mediaSession)
        return handler.javaClass.getDeclaredField("mCallback").apply { isAccessible = true }.get(handler) as MediaSession.Callback
    }
}
