package com.evtetec.cuento.entity.article

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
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
            // The answers come on background threads: settle and draw until the texts show (at most 50 rounds).
            val expected = listOf("City council approves new riverside park", "A green strip along the water")
            var shown = emptyList<String>()
            repeat(50) {
                if (shown.containsAll(expected)) return@repeat
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                // Drawing lays out the feed's list, which composes its items as it is measured.
                root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                shown = texts(root)
            }
            assertTrue(server.requests().any { it.startsWith("GET /layout/article/123") })
            assertTrue(shown.containsAll(expected))
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): List<String> =
        (if (view is ViewRootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
