package home2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evtetec.activity.home.HomeActivity
import home.HomeIntents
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import screens.ClosesScreens
import screens.settleUntilShown

/**
 * Home's other tabs, once selected, show the layouts and feeds that the content server's stand-in serves for them;
 * a card's share in a tab's feed shares its link; a tab selected again scrolls its section's feed back to the top.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabContentTest {

    @get:Rule
    val closesScreens = ClosesScreens()

    @Test
    fun selectedTabsShowTheirContent() {
        // The server starts before the try, so the finally block always has a server to stop.
        val server = screens.startStandIn()
        try {
            // Robolectric's choreographer is paused, so frame callbacks wait until settle drives
            // them instead of running on their own.
            ShadowChoreographer.setPaused(true)
            val root = Robolectric.buildActivity(HomeActivity::class.java).setup().get().window.decorView
            // The tab bar has to exist before its nodes can be clicked.
            settle(root) { it.tab("Watch") != null }
            // Each tab is paired with a text from its own feed. mapOf keeps insertion order, so
            // the tabs are chosen in the order written.
            mapOf("Watch" to "Harbour lights", "Weather" to "Sunny spells", "My News" to "library extends").forEach { (tab, text) ->
                nodes(root).tab(tab)!!.config[SemanticsActions.OnClick].action!!.invoke()
                settle(root) { it.showing(text) }
                // settle can return without its condition holding, so the check is repeated here
                // and names the tab that failed.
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
            // The intent names the Weather tab, so the screen should open on it instead of on
            // Home.
            val intent = HomeIntents.createHomeIntent(RuntimeEnvironment.getApplication(), "Weather")
            val root = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().window.decorView
            settle(root) { it.showing("Sunny spells") }
            val shown = nodes(root)
            assertTrue("the Weather tab is not shown", shown.showing("Sunny spells"))
            // "riverside park" comes from the home feed. Its absence shows that Weather replaced
            // Home rather than appearing alongside it.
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
            // A clickable card's label can sit on a child node, so the text is searched for in the
            // node and all its descendants, and must match exactly.
            fun shows(node: SemanticsNode, text: String): Boolean =
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || node.children.any { shows(it, text) }
            // A clickable parent also contains its child's "Share" text. last takes the final
            // match in depth-first order, which is the innermost node when such matches are
            // nested.
            nodes(root).last { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it, "Share") }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // Waits until an activity has been started, without consuming it.
            settle(root) { shadowOf(home).peekNextStartedActivity() != null }
            // nextStartedActivity removes the intent from the shadow's queue as it returns it.
            val chooser = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
            // The shared text is the card's title, a newline, then its link.
            assertEquals("Night market returns to the harbour\nhttps://example.com/video/watch-2", shared)
        } finally {
            server.stop()
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp") // a screen that the home feed's three cards overflow
    fun theHomeTabSelectedAgainScrollsItsFeedToTheTop() {
        val server = screens.startStandIn()
        try {
            ShadowChoreographer.setPaused(true)
            val root = Robolectric.buildActivity(HomeActivity::class.java).setup().get().window.decorView
            settle(root) { it.showing("riverside park") }
            // single throws unless exactly one node can scroll to an index, which makes the feed
            // that node.
            fun feed() = nodes(root).single { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            // The axis range's value is the feed's current scroll position, and it is 0f at the
            // top.
            fun scrolled() = feed().config[SemanticsProperties.VerticalScrollAxisRange].value()
            // Index 2 is the third card, which the small screen forces below the fold.
            feed().config[SemanticsActions.ScrollToIndex].action!!.invoke(2)
            settle(root) { scrolled() > 0f }
            assertTrue("the feed did not scroll", scrolled() > 0f)

            // Home is already selected, so this click is a reselection, which should scroll the
            // feed back to the top.
            nodes(root).tab("Home")!!.config[SemanticsActions.OnClick].action!!.invoke()
            settle(root) { scrolled() == 0f }
            assertEquals(0f, scrolled())
        } finally {
            server.stop()
        }
    }
}

/** Settles [root] (screens.settleUntilShown) until [done] holds for its semantics nodes. */
internal fun settle(root: View, done: (List<SemanticsNode>) -> Boolean) {
    // The nodes are collected afresh on every check, so nodes created by recomposition are seen.
    settleUntilShown(root) { done(nodes(root)) }
}

/** Home's tab called [name] in the tab bar. */
internal fun List<SemanticsNode>.tab(name: String) = firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "${name}_tab" }

/** Whether a node shows a text that holds [text]. */
internal fun List<SemanticsNode>.showing(text: String) =
    any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) } }

/**
 * Compose roots implement ViewRootForTest and contribute their unmerged tree, so nested nodes keep
 * their own text and actions. The first matching branch wins, so a Compose root's child views are
 * not walked. Other ViewGroups recurse into their children, and leaf views contribute nothing.
 */
internal fun nodes(view: View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Preorder: each node comes before its children, so list order follows the tree depth-first.
 */
private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
