package com.evtetec.cuento.entity.topic

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import screens.openLink
import screens.showScreen

/**
 * A topic link, resolved by the app's own deep-link handlers, opens the topic screen, which shows
 * the topic's layout (through TopicLayoutSource) and its section's feed that the stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopicLayoutActivityTest {

    @Test
    fun topicLinkShowsTheTopic() {
        val expected = listOf("Glaciers retreat faster than forecast", "City plants ten thousand street trees")
        val shown = showScreen(TopicLayoutActivity::class.java, expected) { openLink("newsapp://topic/climate") }
        assertTrue(shown.requests.containsAll(listOf("GET /topic/climate -> 200", "GET /feed/topic/climate -> 200")))
        assertTrue(shown.texts.containsAll(expected))
    }
}
