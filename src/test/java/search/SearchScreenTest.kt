/*
 * Starts the local content server and adds the fragment from home's search tab to a bare
 * FragmentActivity. It waits for the screen to appear, then types a query by invoking the SetText
 * action of the first editable semantics node. After settling again it checks the shown texts and
 * the requests the server recorded. The server is stopped in finally, even when an assertion
 * fails.
 */
package search

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import app.di3.DaggerFragmentFactorySubcomponent
import app.di3.HomeTabs
import com.evtetec.velmedex.VelmeDexApplication
import helpers.StringHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import screens.settleUntilShown

/**
 * Home's search tab opens the search screen; a query typed there goes to the configuration's search
 * endpoint, and the screen shows the stand-in's answer: the result line and the cards of its data
 * that hold the query.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchScreenTest {

    @Test
    fun aQueryShowsItsResults() {
        val server = screens.startStandIn()
        try {
            val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
            // With frames paused, they advance only as settleUntilShown moves the main looper's
            // clock.
            ShadowChoreographer.setPaused(true)
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // blockingGet holds the test thread until the tab is available.
            val tab = HomeTabs().searchTab(StringHelper(activity), DaggerFragmentFactorySubcomponent.create(), app.serviceSubcomponent as app.di.ServiceSubcomponent).blockingGet()
            // commitNow adds the fragment at once, so its view is in the decor view before
            // settling starts.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab.createFragment()).commitNow()
            val root = activity.window.decorView
            // Waiting for "Search" ensures the field is composed; otherwise first below would
            // throw.
            settleUntilShown(root, listOf("Search"))

            // If the screen has several text fields, the first in depth-first order (each node
            // before its children) receives the query.
            val field = nodes(root).first { SemanticsActions.SetText in it.config }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Riverside"))
            val shown = settleUntilShown(root, listOf("City council approves new riverside park"))

            assertTrue(shown.toString(), "City council approves new riverside park" in shown)
            assertTrue(shown.toString(), shown.any { it.startsWith("Showing") && it.contains("Riverside") })
            assertTrue(server.requests().toString(), server.requests().any { it.startsWith("GET /search?q=Riverside") })
        } finally {
            server.stop()
        }
    }

    /**
     * Collects all semantics nodes under the view, not just their texts, so their actions can be
     * found.
     */
    private fun nodes(view: View): List<SemanticsNode> =
        (if (view is ViewRootForTest) all(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList())

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
