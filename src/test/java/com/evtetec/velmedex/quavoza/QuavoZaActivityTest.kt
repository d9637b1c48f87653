package com.evtetec.velmedex.quavoza

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import screens.openLink
import screens.showScreen

/**
 * The manage-interests link, resolved by the app's own deep-link handlers, opens the interests
 * screen, which shows the layout that the endpoint map names for it and its section's feed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuavoZaActivityTest {

    @Test
    fun interestsLinkShowsTheInterests() {
        val expected = listOf("Manage Interests", "Climate", "Politics")
        val shown = showScreen(QuavoZaActivity::class.java, expected) { openLink("newsapp://interests/manage") }
        assertTrue(shown.requests.containsAll(listOf("GET /layout/interests -> 200", "GET /feed/interests -> 200")))
        assertTrue(shown.texts.containsAll(expected))
    }
}
