package com.evtetec.velmedex.extendedplayer

import app.player.launch.PlayerIntents
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import playback.PlaybackTrigger
import screens.settleUntilShown
import stubs.ContentServer

/** The extended player, opened as the video link opens it, shows the video's layout and up-next feed from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExtendedPlayerActivityTest {

    @Test
    fun showsTheVideoAndWhatComesNext() {
        val server = ContentServer(File("stubs/content")).start(0)
        System.setProperty("content.server", server.baseUrl())
        try {
            val context = RuntimeEnvironment.getApplication()
            ShadowChoreographer.setPaused(true)
            val intent = PlayerIntents.createPlayerIntent(
                context, "watch-1", PlaybackTrigger.MANUAL, null, null, null,
                false, false, "deeplink", false, null, false,
            )
            val root = Robolectric.buildActivity(ExtendedPlayerActivity::class.java, intent).setup().get().window.decorView
            val expected = listOf("Harbour lights festival opens tonight", "Up next", "Lantern makers get ready for the parade")
            val shown = settleUntilShown(root, expected)
            assertTrue(server.requests().any { it.startsWith("GET /layout/video/watch-1") })
            assertTrue(shown.containsAll(expected))
        } finally {
            server.stop()
        }
    }
}
