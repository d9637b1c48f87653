package com.evtetec.velmedex.extendedplayer

import app.player.launch.PlayerIntents
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import playback.PlaybackTrigger
import screens.showScreen

/** The extended player, opened as the video link opens it, shows the video's layout and up-next feed from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExtendedPlayerActivityTest {

    @Test
    fun showsTheVideoAndWhatComesNext() {
        val expected = listOf("Harbour lights festival opens tonight", "Up next", "Lantern makers get ready for the parade")
        val shown = showScreen(ExtendedPlayerActivity::class.java, expected) {
            PlayerIntents.createPlayerIntent(
                RuntimeEnvironment.getApplication(), "watch-1", PlaybackTrigger.MANUAL, null, null, null,
                false, false, "deeplink", false, null, false,
            )
        }
        assertTrue(shown.requests.any { it.startsWith("GET /layout/video/watch-1") })
        assertTrue(shown.texts.containsAll(expected))
    }
}
