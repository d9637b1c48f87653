/*
 * Opens the licences screen the way the app does and reads what it shows. ActivityNavigator fires
 * the launch intent from a bare host activity, and Robolectric's record of that start builds the
 * screen. With Choreographer frames paused, the main looper is advanced in steps so the screen can
 * load and compose. Then every Compose text in the window is collected in tree order and checked
 * for the title and an artifact's name, licence and coordinates.
 */
package ui.license

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.navigation.ActivityNavigator
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The settings' licences row launches the software licences screen (through ActivityNavigator),
 * which lists the artifacts of the app's asset artifacts.json with their licences.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SoftwareLicensesActivityTest {

    @Test
    fun listsTheArtifactsAndTheirLicences() {
        // A bare Activity serves only as the navigator's starting point; its shadow keeps the
        // intent the navigator starts.
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        ActivityNavigator(host).navigate(SoftwareLicensesActivity.launch("Open source licences", "artifacts.json"))
        // With frames paused, Compose only draws as the main looper's clock is advanced by the
        // idling below.
        ShadowChoreographer.setPaused(true)
        val root = Robolectric.buildActivity(SoftwareLicensesActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get().window.decorView
        // Five steps of 200 ms give the screen one second of looper time to read the asset and lay
        // out its list.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        val shown = texts(root)
        // The title given to launch must be the first text in tree order, ahead of every list
        // entry.
        assertTrue(shown.toString(), shown.first() == "Open source licences")
        // Each artifact's coordinates and the licences that its POM declares.
        assertTrue(shown.toString(), shown.containsAll(listOf("Kotlin Stdlib", "Apache-2.0")))
        // Only the group and artifact are fixed, so the version after the last colon may be
        // anything.
        assertTrue(shown.toString(), shown.any { it.startsWith("org.jetbrains.kotlin:kotlin-stdlib:") })
    }

    /**
     * Depth first over the view tree: a Compose root gives its semantics texts, and a ViewGroup
     * gives its children's texts in child order; any other view gives none.
     */
    private fun texts(view: View): List<String> =
        (if (view is ViewRootForTest) texts(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())

    /**
     * Uses the unmerged tree, so each node's own strings come before its children's, and a node
     * with no Text property adds nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
