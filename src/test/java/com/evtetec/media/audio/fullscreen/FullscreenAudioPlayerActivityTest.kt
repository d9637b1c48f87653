package com.evtetec.media.audio.fullscreen

import app.player.state.PlaybackState2
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import screens.openLink
import screens.playerStates
import screens.showScreen
import screens.startStandIn
import stubs.ContentServer

/** The podcast episode link opens the full-screen audio player, which loads the episode from the stand-in and plays it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FullscreenAudioPlayerActivityTest {

    companion object {
        private lateinit var standIn: ContentServer

        /** The stand-in runs before the Application starts, which reads the configuration from it. */
        @BeforeClass
        @JvmStatic
        fun start() {
            standIn = startStandIn()
        }
    }

    @Test
    fun theEpisodeLinkPlaysTheEpisode() {
        val expected = listOf("Episode 1: A new budget")
        val states = playerStates()
        val position = Regex("0:0\\d / 0:02")
        val shown = showScreen(FullscreenAudioPlayerActivity::class.java, expected, {
            it.containsAll(expected) && ("morning-brief-1" to PlaybackState2.PLAYING) in states && it.any(position::matches)
        }) { openLink("newsapp://podcast-episode/morning-brief-1") }
        assertTrue(standIn.requests().any { it.startsWith("GET /audio/morning-brief-1") })
        // The title, the play/pause button and the position in the 2-second episode.
        assertTrue(shown.texts.toString(), shown.texts.containsAll(expected) && shown.texts.any { it == "Play" || it == "Pause" })
        assertTrue(shown.texts.toString(), shown.texts.any(position::matches))
        assertTrue(states.toString(), ("morning-brief-1" to PlaybackState2.PLAYING) in states)
    }
}
