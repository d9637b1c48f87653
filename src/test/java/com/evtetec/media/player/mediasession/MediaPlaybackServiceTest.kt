package com.evtetec.media.player.mediasession

import android.Manifest
import android.app.NotificationManager
import android.os.Bundle
import android.media.session.MediaSession
import android.support.v4.media.session.MediaSessionCompat
import app.player.state.PlaybackState2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.MediaSessionHelper
import screens.application
import screens.idleUntil
import screens.playerStates
import screens.startStandIn

/** The background playback service plays what its media session is asked for and holds the foreground with its notification. */
@RunWith(RobolectricTestRunner::class)
class MediaPlaybackServiceTest {

    companion object {
        /** The stand-in runs before the Application starts, which reads the configuration from it. */
        @BeforeClass
        @JvmStatic
        fun start() {
            startStandIn()
        }
    }

    @Test
    fun playsTheEpisodeInTheForegroundWithItsNotification() {
        val app = application()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val states = playerStates()
        val service = Robolectric.buildService(MediaPlaybackService::class.java).create().get()

        val extras = Bundle().apply { putString(MediaSessionHelper.EXTRA_MEDIA_TYPE, "podcast") }
        sessionCallback(service).onPlayFromMediaId("morning-brief-1", extras)
        idleUntil { ("morning-brief-1" to PlaybackState2.PLAYING) in states }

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
