package com.evtetec.velmedex.elections

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import screens.openLink
import screens.showScreen

/**
 * The elections link, resolved by the app's own deep-link handlers, opens the races to follow: the
 * layout that the endpoint map names for them (fetchFollowRaces) and its section's races, each
 * with its follow button.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FollowRacesActivityTest {

    @Test
    fun electionsLinkShowsTheRacesToFollow() {
        val expected = listOf("Mayoral race", "North district council", "Lindqvist 41%", "Follow race")
        val shown = showScreen(FollowRacesActivity::class.java, expected) { openLink("newsapp://elections/follow-races") }
        assertTrue(shown.requests.toString(),
            shown.requests.containsAll(listOf("GET /layout/elections/follow-races -> 200", "GET /feed/elections/follow-races -> 200")))
        assertTrue(shown.texts.toString(), shown.texts.containsAll(expected))
    }
}
