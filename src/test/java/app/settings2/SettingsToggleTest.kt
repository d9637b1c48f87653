package app.settings2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.evtetec.settings.SettingsHostActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * A toggle of the settings page (SettingsActor, SettingsReducer): switching it stores the choice under
 * the setting its row names, and the row keeps showing the stored state.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsToggleTest {

    private fun views(view: View): List<View> =
        listOf(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList())

    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    /** Opens the settings page, switches the toggle of the row titled [title] and hands [check] the activity and its switch. */
    private fun switchRow(title: String, check: (SettingsHostActivity, () -> CompoundButton) -> Unit) {
        val server = screens.startStandIn()
        try {
            ShadowChoreographer.setPaused(true)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://settings"))
            val activity = Robolectric.buildActivity(SettingsHostActivity::class.java, intent).setup().get()
            settle()
            fun toggle() = views(activity.window.decorView)
                .single { (it as? TextView)?.text?.toString() == title }
                .let { row -> views(row.parent as View).filterIsInstance<CompoundButton>().single() }

            toggle().performClick()
            settle()
            check(activity, ::toggle)
        } finally {
            server.stop()
        }
    }

    @Test
    fun switchingAutoplayOffStoresItAndTheRowStaysOff() = switchRow("Autoplay videos") { activity, toggle ->
        val stored = activity.getSharedPreferences("sharedPreferenceAutoPlaySettings", Context.MODE_PRIVATE)
        assertEquals(false, stored.getBoolean("settingsAutoPlay", true))
        assertFalse(toggle().isChecked)
    }

    @Test
    @Config(qualifiers = "h4000dp") // the developer sections lie below the fold: a tall screen lays out their rows
    fun aDeveloperFeatureToggleStoresTheFeatureItsRowNames() = switchRow("Home alert dialog") { activity, toggle ->
        val stored = activity.getSharedPreferences("sharedPreferenceDevelopmentFeatures", Context.MODE_PRIVATE)
        assertEquals(mapOf("aldeRaDialog" to true), stored.all)
        assertTrue(toggle().isChecked)
    }
}
