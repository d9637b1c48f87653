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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import screens.ClosesScreens

/**
 * Home's other tabs, once selected, show the layouts and feeds that the content server's stand-in serves for them;
 * a card's share in a tab's feed shares its link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabContentTest {

    @get:Rule
    val closesScreens = ClosesScreens()

    @Test
    fun selectedTabsShowTheirContent() {
        val server = screens.startStandIn()
        try {
            ShadowChoreographer.setPaused(true)
            val root = Robolectric.buildActivity(HomeActivity::class.java).setup().get().window.decorView
            settle(root) { it.tab("Watch") != null }
            mapOf("Watch" to "Harbour lights", "Weather" to "Sunny spells", "My News" to "library extends").forEach { (tab, text) ->
                nodes(root).tab(tab)!!.config[SemanticsActions.OnClick].action!!.invoke()
                settle(root) { it.showing(text) }
                assertTrue("$tab shows no card of its feed", nodes(root).showing(text))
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
            settle(root) { it.showing("Sunny spells") }
            val shown = nodes(root)
            assertTrue("the Weather tab is not shown", shown.showing("Sunny spells"))
            assertFalse("the Home tab is shown", shown.showing("riverside park"))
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
            settle(root) { it.tab("Watch") != null }
            nodes(root).tab("Watch")!!.config[SemanticsActions.OnClick].action!!.invoke()
            settle(root) { it.showing("Night market returns to the harbour") }
            fun shows(node: SemanticsNode, text: String): Boolean =
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || node.children.any { shows(it, text) }
            nodes(root).last { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it, "Share") }
                .config[SemanticsActions.OnClick].action!!.invoke()
            settle(root) { shadowOf(home).peekNextStartedActivity() != null }
            val chooser = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
            assertEquals("Night market returns to the harbour\nhttps://example.com/video/watch-2", shared)
        } finally {
            server.stop()
        }
    }
}

/**
 * The answers come on other threads: lets them reach the screen and lays it out (a list composes its items as it is
 * measured) until [done] holds for its nodes, at most 50 rounds.
 */
internal fun settle(root: View, done: (List<SemanticsNode>) -> Boolean) {
    for (round in 0 until 50) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        if (done(nodes(root))) return
    }
}

/** Home's tab called [name] in the tab bar. */
internal fun List<SemanticsNode>.tab(name: String) = firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "${name}_tab" }

/** Whether a node shows a text that holds [text]. */
internal fun List<SemanticsNode>.showing(text: String) =
    any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) } }

internal fun nodes(view: View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}

private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
