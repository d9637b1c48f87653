package com.evtetec.velmedex.extendedplayer

import app.player.launch.PlayerIntents
import app.player.state.PlaybackState2
import com.evtetec.velmedex.VelmeDexApplication
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import playback.PlaybackTrigger
import screens.showScreen
import stubs.ContentServer
import java.io.File

/** The extended player, opened as the video link opens it, shows the video's layout and up-next feed from the stand-in and plays the video. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExtendedPlayerActivityTest {

    companion object {
        private lateinit var standIn: ContentServer

        /**
         * The stand-in runs before the Application starts, which reads the feature configuration
         * (whose "useDmpExoImplementation" picks the DMP engine on Media3) as a returning user's start does.
         */
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            standIn = ContentServer(File("stubs/content")).start(0)
            System.setProperty("content.server", standIn.baseUrl())
        }
    }

    @Test
    fun showsTheVideoAndWhatComesNextAndPlaysIt() {
        val expected = listOf("Harbour lights festival opens tonight", "Up next", "Lantern makers get ready for the parade")
        val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
        val states = mutableListOf<Pair<String, PlaybackState2>>()
        app.playerInstanceHolder.observePlayers().subscribe { states += it }
        val shown = showScreen(ExtendedPlayerActivity::class.java, expected, { it.containsAll(expected) && ("watch-1" to PlaybackState2.PLAYING) in states }) {
            PlayerIntents.createPlayerIntent(
                RuntimeEnvironment.getApplication(), "watch-1", PlaybackTrigger.MANUAL, null, null, null,
                false, false, "deeplink", false, null, false,
            )
        }
        // The configuration, read from the stand-in that ran before the start, points the endpoints there.
        assertTrue(standIn.requests().any { it.startsWith("GET /layout/video/watch-1") })
        assertTrue(shown.texts.containsAll(expected))
        assertTrue(standIn.requests().any { it.startsWith("GET /media/watch-1/segment") })
        assertTrue(states.toString(), ("watch-1" to PlaybackState2.PLAYING) in states)
    }
}
