package com.evtetec.cuento.entity.article

import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import screens.settleUntilShown
import stubs.ContentServer

/** The article screen, opened as the article link opens it, shows the article that the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleEntityActivityTest {

    @Test
    fun showsTheArticle() {
        val server = ContentServer(File("stubs/content")).start(0)
        System.setProperty("content.server", server.baseUrl())
        try {
            val context = RuntimeEnvironment.getApplication()
            ShadowChoreographer.setPaused(true)
            val intent = IntentFactory.create(context, ArticleEntityActivity::class.java, ArgumentsHolder.ArticleIdArgument("123"), null)
            val root = Robolectric.buildActivity(ArticleEntityActivity::class.java, intent).setup().get().window.decorView
            val expected = listOf("City council approves new riverside park", "A green strip along the water")
            val shown = settleUntilShown(root, expected)
            assertTrue(server.requests().any { it.startsWith("GET /layout/article/123") })
            assertTrue(shown.containsAll(expected))
        } finally {
            server.stop()
        }
    }
}
