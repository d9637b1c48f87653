/*
 * A single Robolectric case builds the article screen's launch intent for article id 123 with
 * IntentFactory. It hands that intent to showScreen along with the expected headline and summary,
 * then checks the recorded requests and the drawn texts.
 */
package com.evtetec.cuento.entity.article

import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import screens.showScreen

/** The article screen, opened as the article link opens it, shows the article that the stand-in serves. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleEntityActivityTest {

    @Test
    fun showsTheArticle() {
        val expected = listOf("City council approves new riverside park", "A green strip along the water")
        val shown = showScreen(ArticleEntityActivity::class.java, expected) {
            IntentFactory.create(RuntimeEnvironment.getApplication(), ArticleEntityActivity::class.java, ArgumentsHolder.ArticleIdArgument("123"), null)
        }
        // A prefix match, so whatever follows the path in the recorded request line is ignored.
        assertTrue(shown.requests.any { it.startsWith("GET /layout/article/123") })
        assertTrue(shown.texts.containsAll(expected))
    }
}
