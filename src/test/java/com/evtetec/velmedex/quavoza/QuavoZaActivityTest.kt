package com.evtetec.velmedex.quavoza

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
 * The manage-interests link, resolved by the app's own deep-link handlers, opens the interests
 * screen, which shows the layout that the endpoint map names for it and its section's feed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuavoZaActivityTest {

    @Test
    fun interestsLinkShowsTheInterests() {
        val server = ContentServer(File("stubs/content")).start(0)
        System.setProperty("content.server", server.baseUrl())
        try {
            val intent = openLink("newsapp://interests/manage")
            ShadowChoreographer.setPaused(true)
            val root = Robolectric.buildActivity(QuavoZaActivity::class.java, intent).setup().get().window.decorView
            val expected = listOf("Manage Interests", "Climate", "Politics")
            val shown = settleUntilShown(root, expected)
            assertTrue(server.requests().containsAll(listOf("GET /layout/interests -> 200", "GET /feed/interests -> 200")))
            assertTrue(shown.containsAll(expected))
        } finally {
            server.stop()
        }
    }
}
