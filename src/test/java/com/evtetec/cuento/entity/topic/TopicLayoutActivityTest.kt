package com.evtetec.cuento.entity.topic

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
 * A topic link, resolved by the app's own deep-link handlers, opens the topic screen, which shows
 * the topic's layout (through TopicLayoutSource) and its section's feed that the stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopicLayoutActivityTest {

    @Test
    fun topicLinkShowsTheTopic() {
        val server = ContentServer(File("stubs/content")).start(0)
        System.setProperty("content.server", server.baseUrl())
        try {
            val intent = openLink("newsapp://topic/climate")
            ShadowChoreographer.setPaused(true)
            val root = Robolectric.buildActivity(TopicLayoutActivity::class.java, intent).setup().get().window.decorView
            val expected = listOf("Glaciers retreat faster than forecast", "City plants ten thousand street trees")
            val shown = settleUntilShown(root, expected)
            assertTrue(server.requests().containsAll(listOf("GET /topic/climate -> 200", "GET /feed/topic/climate -> 200")))
            assertTrue(shown.containsAll(expected))
        } finally {
            server.stop()
        }
    }
}
