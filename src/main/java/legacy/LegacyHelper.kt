package legacy

import android.app.Application
import android.content.Context

/**
 * What an earlier version of the app left on the device: its device id, kept in its preferences
 * file; null when that version never ran here.
 */
class LegacyHelper(application: Application) {

    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val legacyDeviceId: String?
        get() = preferences.getString(KEY_DEVICE_ID, null)?.takeUnless { it.isBlank() }

    private companion object {
        const val PREFERENCES = "legacy_preferences"
        const val KEY_DEVICE_ID = "device_id"
    }
}
