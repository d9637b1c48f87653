package home2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evtetec.activity.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * A tab selected again scrolls its section's feed back to the top. Its small screen stays in a class
 * of its own: the tests that run after it in the same sandbox are left with a screen that is not laid out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabReselectTest {

    @Test
    @Config(qualifiers = "w320dp-h240dp") // a screen that the home feed's three cards overflow
    fun theHomeTabSelectedAgainScrollsItsFeedToTheTop() {
        val server = screens.startStandIn()
        try {
            ShadowChoreographer.setPaused(true)
            val root = Robolectric.buildActivity(HomeActivity::class.java).setup().get().window.decorView
            settle(root) { it.showing("riverside park") }
            fun feed() = nodes(root).single { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            fun scrolled() = feed().config[SemanticsProperties.VerticalScrollAxisRange].value()
            feed().config[SemanticsActions.ScrollToIndex].action!!.invoke(2)
            settle(root) { scrolled() > 0f }
            assertTrue("the feed did not scroll", scrolled() > 0f)

            nodes(root).tab("Home")!!.config[SemanticsActions.OnClick].action!!.invoke()
            settle(root) { scrolled() == 0f }
            assertEquals(0f, scrolled())
        } finally {
            server.stop()
        }
    }
}
