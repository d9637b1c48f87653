package com.evtetec.cuento.entity.podcast

import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import screens.openLink
import screens.settleUntilShown
import stubs.ContentServer

/**
 * A podcast link opens the podcast screen through its own graph (DaggerPodcastEntityComponent): its
 * hero loader (PodcastHeroLoader) reads the podcast's layout and show, the lead is drawn in the
 * header and the layout's section draws the episodes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PodcastEntityActivityTest {

    @Test
    fun podcastLinkShowsThePodcast() {
        val server = ContentServer(File("stubs/content")).start(0)
        System.setProperty("content.server", server.baseUrl())
        try {
            val link = openLink("newsapp://podcast-show/morning-brief")
            ShadowChoreographer.setPaused(true)
            val root = Robolectric.buildActivity(PodcastEntityActivity::class.java, link)
                .setup().get().window.decorView
            val expected = listOf("The day's news in ten minutes", "Episode 2: The harbour reopens", "Episode 1: A new budget")
            val shown = settleUntilShown(root, expected)
            // The podcast's layout and show (PodcastHeroLoader), then the section's feed.
            assertTrue(server.requests().toString(), server.requests().containsAll(listOf(
                "GET /layout/podcast/morning-brief -> 200", "GET /podcast-show/morning-brief -> 200", "GET /feed/podcast/morning-brief -> 200")))
            assertTrue(shown.toString(), shown.containsAll(expected))
        } finally {
            server.stop()
        }
    }
}
