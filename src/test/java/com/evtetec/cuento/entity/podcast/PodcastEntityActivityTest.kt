package com.evtetec.cuento.entity.podcast

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import screens.openLink
import screens.showScreen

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
        val expected = listOf("The day's news in ten minutes", "Episode 2: The harbour reopens", "Episode 1: A new budget")
        val shown = showScreen(PodcastEntityActivity::class.java, expected) { openLink("newsapp://podcast-show/morning-brief") }
        // The podcast's layout and show (PodcastHeroLoader), then the section's feed.
        assertTrue(shown.requests.toString(), shown.requests.containsAll(listOf(
            "GET /layout/podcast/morning-brief -> 200", "GET /podcast-show/morning-brief -> 200", "GET /feed/podcast/morning-brief -> 200")))
        assertTrue(shown.texts.toString(), shown.texts.containsAll(expected))
    }
}
