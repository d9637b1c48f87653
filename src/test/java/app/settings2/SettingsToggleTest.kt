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
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.ContentServer

/**
 * A toggle of the settings page (SettingsActor, SettingsReducer): switching it stores the choice under
 * the setting its row names, and the row keeps showing the stored state.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsToggleTest {

    private fun views(view: View): List<View> =
        listOf(view) + (if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList())

    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

    @Test
    fun switchingAutoplayOffStoresItAndTheRowStaysOff() {
        val server = ContentServer(File("stubs/content")).start(0)
        System.setProperty("content.server", server.baseUrl())
        try {
            ShadowChoreographer.setPaused(true)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://settings"))
            val activity = Robolectric.buildActivity(SettingsHostActivity::class.java, intent).setup().get()
            settle()
            fun toggle() = views(activity.window.decorView)
                .single { (it as? TextView)?.text?.toString() == "Autoplay videos" }
                .let { title -> views(title.parent as View).filterIsInstance<CompoundButton>().single() }

            toggle().performClick()
            settle()

            val stored = activity.getSharedPreferences("sharedPreferenceAutoPlaySettings", Context.MODE_PRIVATE)
            assertEquals(false, stored.getBoolean("settingsAutoPlay", true))
            assertFalse(toggle().isChecked)
        } finally {
            server.stop()
        }
    }
}
