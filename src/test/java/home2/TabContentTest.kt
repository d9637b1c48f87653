package home2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evtetec.activity.home.HomeActivity
import home.HomeIntents
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * Home's other tabs, once selected, show the layouts and feeds that the content server's stand-in serves for them;
 * a card's share in a tab's feed shares its link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabContentTest {

    @Test
    fun selectedTabsShowTheirContent() {
        val server = screens.startStandIn()
        try {
            ShadowChoreographer.setPaused(true)
            val root = Robolectric.buildActivity(HomeActivity::class.java).setup().get().window.decorView
            settle(root)
            mapOf("Watch" to "Harbour lights", "Weather" to "Sunny spells", "My News" to "library extends").forEach { (tab, text) ->
                nodes(root).first { it.config.getOrNull(SemanticsProperties.TestTag) == "${tab}_tab" }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                settle(root)
                assertTrue("$tab shows no card of its feed", nodes(root).any { node ->
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) }
                })
            }
        } finally {
            server.stop()
        }
    }

    @Test
    fun homeOpensTheTabThatItsIntentNames() {
        val server = screens.startStandIn()
        try {
            ShadowChoreographer.setPaused(true)
            val intent = HomeIntents.createHomeIntent(RuntimeEnvironment.getApplication(), "Weather")
            val root = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().window.decorView
            // The answers come on background threads: settle until the tab's feed shows (at most 40 rounds).
            var texts = emptyList<String>()
            repeat(40) {
                if (texts.any { it.contains("Sunny spells") }) return@repeat
                settle(root)
                texts = nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            }
            assertTrue("the Weather tab is not shown", texts.any { it.contains("Sunny spells") })
            assertFalse("the Home tab is shown", texts.any { it.contains("riverside park") })
        } finally {
            server.stop()
        }
    }

    @Test
    fun theWatchCardsShareSharesItsLinkThroughTheSystemsSheet() {
        val server = screens.startStandIn()
        try {
            ShadowChoreographer.setPaused(true)
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val root = home.window.decorView
            settle(root)
            nodes(root).first { it.config.getOrNull(SemanticsProperties.TestTag) == "Watch_tab" }.config[SemanticsActions.OnClick].action!!.invoke()
            settle(root)
            fun shows(node: SemanticsNode, text: String): Boolean =
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || node.children.any { shows(it, text) }
            nodes(root).last { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it, "Share") }
                .config[SemanticsActions.OnClick].action!!.invoke()
            settle(root)
            val chooser = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
            assertEquals("Night market returns to the harbour\nhttps://example.com/video/watch-2", shared)
        } finally {
            server.stop()
        }
    }
}

/** Lets the stand-in's answers reach the screen and lays it out (a list composes its items as it is measured). */
internal fun settle(root: View) = repeat(10) {
    Thread.sleep(100)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
}

internal fun nodes(view: View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}

private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
