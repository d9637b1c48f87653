package app.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import app.bootstrap2.isOnboardingIncomplete
import com.evtetec.activity.home.HomeActivity
import com.evtetec.bootstrap.activity.bootstrap.BootstrapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowChoreographer
import screens.settleUntilShown
import org.junit.Rule
import screens.ClosesScreens

/**
 * A fresh install: the splash opens onboarding, whose nav graph leads through its steps to its end,
 * which completes onboarding and opens home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingActivityTest {

    @get:Rule
    val closesScreens = ClosesScreens()

    private val context = RuntimeEnvironment.getApplication()

    /** From the launcher on a fresh install to the onboarding screen, then through [steps] (the buttons tapped). */
    private fun onboarding(vararg steps: String): Intent? {
        val server = screens.startStandIn()
        try {
            // Frames stay paused for the whole run, so the screen only moves on when the settle
            // calls drive it.
            ShadowChoreographer.setPaused(true)
            val splash = Robolectric.buildActivity(BootstrapActivity::class.java).setup().get()
            // Peeking leaves the intent queued, so the next line can take it.
            settleUntilShown(splash.window.decorView) { shadowOf(splash).peekNextStartedActivity() != null }
            val onboardingIntent = shadowOf(splash).nextStartedActivity
            // A fresh install must reach onboarding; if it doesn't, the steps below would run
            // against the wrong screen.
            assertEquals(OnboardingActivity::class.java.name, onboardingIntent?.component?.className)
            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup().get()
            val root = onboarding.window.decorView
            steps.forEach { step ->
                assertTrue(step, settleUntilShown(root, listOf(step)).contains(step))
                click(root, step)
            }
            // After the last tap, waits for onboarding to start another activity; the returned
            // intent is null if none was started while settling.
            settleUntilShown(root) { shadowOf(onboarding).peekNextStartedActivity() != null }
            return shadowOf(onboarding).nextStartedActivity
        } finally {
            server.stop()
        }
    }

    @Test
    fun skippingTheNotificationsAndTheSignInEndsOnHome() {
        assertEquals(HomeActivity::class.java.name, onboarding("Skip", "Not now")?.component?.className)
        // "<package>_preferences" is the default shared preferences file, which holds the
        // completion flag.
        assertFalse(context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE).isOnboardingIncomplete())
    }

    @Test
    fun answeringTheLocationRequestEndsOnHome() {
        // Coarse location is granted up front, so the "Enable Location" step can complete without
        // a system prompt.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertEquals(HomeActivity::class.java.name, onboarding("Enable Notifications", "Enable Location")?.component?.className)
    }

    /** Taps the control that shows [text]. */
    private fun click(view: View, text: String) {
        // Texts include those of descendants, so a clickable container whose label sits in a child
        // Text node matches; first takes the earliest match in pre-order and throws if no node is
        // both labelled and clickable.
        val node = nodes(view).first { node -> texts(node).contains(text) && SemanticsActions.OnClick in node.config }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * A Compose root view adds its whole unmerged semantics tree, so each Text stays on its own
     * node, and child views are searched recursively.
     */
    private fun nodes(view: View): List<SemanticsNode> =
        (if (view is ViewRootForTest) all(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList())

    /**
     * Pre-order: each node comes before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    /**
     * Gathers the node's own Text values and then those of all its descendants, depth first.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
}
