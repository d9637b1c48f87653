package com.evtetec.cuento.entity.shows

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import screens.openLink
import screens.showScreen

/**
 * A show link opens the show screen, whose hero loader (ShowHeroLoader) reads the show's layout and
 * its title from the stand-in; the layout's section draws the show's feed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowEntityActivityTest {

    @Test
    fun showLinkShowsTheShow() {
        val expected = listOf("Evening Report: Tuesday", "Evening Report: Monday")
        val shown = showScreen(ShowEntityActivity::class.java, expected) { openLink("newsapp://show/evening-report") }
        // The layout, then the show's title (the gallery endpoint), then the section's feed.
        assertTrue(shown.requests.toString(), shown.requests.containsAll(listOf(
            "GET /layout/show/evening-report -> 200", "GET /gallery/evening-report -> 200", "GET /feed/show/evening-report -> 200")))
        assertTrue(shown.texts.toString(), shown.texts.containsAll(expected))
    }
}
