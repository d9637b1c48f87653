/*
 * Drives the election blog against the local content server and its WebSocket updates. The first
 * test opens the blog by deep link and waits until the updated entry, the race result and the
 * new-updates pill appear. It checks the server's request log, taps the pill and checks the order
 * of the feed. The server is stopped in a finally block so that it is stopped even when an
 * assertion fails. The second test checks how ComponentUpdatesRouter picks a handler by the class
 * of each update.
 */
package updates

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.cards2.ComponentData
import app.content.Updates2
import app.updates.ComponentUpdatesRepository
import com.evtetec.cuento.layout.blog.BlogLayoutActivity
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import screens.openLink
import screens.settleUntilShown
import org.junit.Rule
import screens.ClosesScreens

/**
 * The election blog's live updates: the stand-in's WebSocket server sends the blog's new and
 * changed entries and a hint that the race changed; the feed shows the changed ones in place and
 * offers the new one by its new-updates pill. And how the update router hands each kind of updates on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveBlogUpdatesTest {

    @get:Rule
    val closesScreens = ClosesScreens()

    @Test
    fun theStandInsLiveUpdatesChangeTheBlogsFeed() {
        val server = screens.startStandIn()
        try {
            val intent = openLink("newsapp://selritia/election-night")
            ShadowChoreographer.setPaused(true)
            val root = Robolectric.buildActivity(BlogLayoutActivity::class.java, intent).setup().get().window.decorView
            // Returns once all three texts are shown; the texts then on screen are checked below.
            val updated = settleUntilShown(root, listOf("Turnout passes seventy percent", "Harris 54%", "New updates"))
            assertTrue(updated.toString(), updated.containsAll(listOf("Polls close across the region", "Turnout passes seventy percent", "Harris 54%", "New updates")))
            // The old turnout text must be replaced in place, and the new entry must stay hidden
            // until the pill is tapped.
            assertFalse(updated.toString(), "Turnout passes sixty percent" in updated || "First district declares" in updated)
            // 101 is the WebSocket handshake's status; the blog topic's slash is percent-encoded
            // as %2F. The race hint is expected to lead to a fetch of the race-mayor component.
            assertTrue(server.requests().toString(), server.requests().containsAll(listOf(
                "WS /updates?topic=blog%2Felection-night -> 101", "WS /updates?topic=race-mayor -> 101", "GET /component/race-mayor -> 200",
            )))

            tap(root, "New updates")
            val refreshed = settleUntilShown(root, listOf("First district declares"))
            // Filtering to the three entries keeps their on-screen order, which must put the
            // newest entry first.
            assertEquals(refreshed.toString(), listOf("First district declares", "Turnout passes seventy percent", "Polls close across the region"),
                refreshed.filter { it in setOf("First district declares", "Turnout passes seventy percent", "Polls close across the region") })
            assertFalse(refreshed.toString(), "New updates" in refreshed)
        } finally {
            server.stop()
        }
    }

    @Test
    fun eachKindOfUpdatesGoesToTheHandlerOfItsClassAndAKindWithNoHandlerBringsNone() {
        // Records every update the handler is asked about, so the final check can tell which kinds
        // reached it.
        val asked = mutableListOf<Updates2>()
        val handler = object : ComponentUpdatesRepository {
            override fun componentUpdates(updates: Updates2): Observable<ComponentData> {
                asked += updates
                // An empty stream lets each subscription complete with no values.
                return Observable.empty()
            }
        }
        // The only handler is keyed by SubscriptionInfo, so Fastcast must reach it while
        // FastcastUpdate finds no handler.
        val router = ComponentUpdatesRouter(mapOf(Updates2.SubscriptionInfo::class to handler))

        router.componentUpdates(Updates2.Fastcast("race-mayor")).test().assertComplete()
        router.componentUpdates(Updates2.FastcastUpdate("results", "race-mayor", "columns")).test().assertNoValues().assertComplete()

        // A single recorded call proves that FastcastUpdate never got to the handler.
        assertEquals(listOf(Updates2.Fastcast("race-mayor")), asked)
    }

    private fun tap(view: View, text: String) {
        // Flattens a node's subtree in pre-order, the node itself first.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        fun all(view: View): List<SemanticsNode> =
            (if (view is ViewRootForTest) nodes(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList())
        // True when the node or any descendant has the text exactly, so a clickable container that
        // wraps the label matches.
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || node.children.any { shows(it) }
        // Among clickable matches, last takes the one latest in pre-order, so a nested clickable
        // wins over an ancestor that also matches; this throws when nothing matches.
        all(view).last { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}
