package app.feature.flags

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.config3.AutoPlaySettings
import helpers.NotificationHelper
import helpers.StringHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings page's general section: its notifications row offers the opposite of the system's
 * state, and its autoplay toggle shows the stored choice (on until one is stored).
 */
@RunWith(RobolectricTestRunner::class)
class GeneralSettingsTest {

    private val application = RuntimeEnvironment.getApplication() as Application
    private val autoPlay = AutoPlaySettings(application)

    /** The section's rows as (key, subtitle or value). */
    private fun rows() = GeneralSettings(autoPlay, StringHelper(application), NotificationHelper(application))
        .generalMaybe().blockingGet()!!.rows.map { it.key to (it.subtitle ?: it.value) }

    @Test
    fun theRowsFollowTheNotificationStateAndTheStoredAutoplay() {
        assertEquals(listOf("142" to "Turn off notifications", "143" to null, "61111" to "true"), rows())

        shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        autoPlay.setAutoPlay(false).blockingAwait()
        assertEquals(listOf("142" to "Turn on notifications", "143" to null, "61111" to "false"), rows())
    }
}
