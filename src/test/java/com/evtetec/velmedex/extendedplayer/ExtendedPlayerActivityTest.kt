package com.evtetec.velmedex.extendedplayer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.player.launch.PlayerIntents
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
import playback.PlaybackTrigger
import stubs.ContentServer

/** The extended player, opened as the video link opens it, shows the video's layout and up-next feed from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExtendedPlayerActivityTest {

    @Test
    fun showsTheVideoAndWhatComesNext() {
        val server = ContentServer(File("stubs/content")).start(0)
        System.setProperty("content.server", server.baseUrl())
        try {
            val context = RuntimeEnvironment.getApplication()
            ShadowChoreographer.setPaused(true)
            val intent = PlayerIntents.createPlayerIntent(
                context, "watch-1", PlaybackTrigger.MANUAL, null, null, null,
                false, false, "deeplink", false, null, false,
            )
            val root = Robolectric.buildActivity(ExtendedPlayerActivity::class.java, intent).setup().get().window.decorView
            // The answers come on background threads: settle and draw until the texts show (at most 50 rounds).
            val expected = listOf("Harbour lights festival opens tonight", "Up next", "Lantern makers get ready for the parade")
            var shown = emptyList<String>()
            repeat(50) {
                if (shown.containsAll(expected)) return@repeat
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                shown = texts(root)
            }
            assertTrue(server.requests().any { it.startsWith("GET /layout/video/watch-1") })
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
