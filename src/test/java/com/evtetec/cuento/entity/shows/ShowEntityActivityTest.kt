package com.evtetec.cuento.entity.shows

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
 * A show link opens the show screen, whose hero loader (ShowHeroLoader) reads the show's layout and
 * its title from the stand-in; the layout's section draws the show's feed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowEntityActivityTest {

    @Test
    fun showLinkShowsTheShow() {
        val server = ContentServer(File("stubs/content")).start(0)
        System.setProperty("content.server", server.baseUrl())
        try {
            val link = openLink("newsapp://show/evening-report")
            ShadowChoreographer.setPaused(true)
            val root = Robolectric.buildActivity(ShowEntityActivity::class.java, link)
                .setup().get().window.decorView
            val expected = listOf("Evening Report: Tuesday", "Evening Report: Monday")
            val shown = settleUntilShown(root, expected)
            // The layout, then the show's title (the gallery endpoint), then the section's feed.
            assertTrue(server.requests().toString(), server.requests().containsAll(listOf(
                "GET /layout/show/evening-report -> 200", "GET /gallery/evening-report -> 200", "GET /feed/show/evening-report -> 200")))
            assertTrue(shown.toString(), shown.containsAll(expected))
        } finally {
            server.stop()
        }
    }
}
