package settings

import android.content.Context
import android.content.Intent

/**
 * The intent that opens the settings screen.
 */
object SettingsIntents {

    /** The settings screen's activity, by the class name the manifest gives it. */
    private const val SETTINGS_ACTIVITY = "com.evtetec.settings.SettingsHostActivity"

    fun create(context: Context): Intent = Intent().setClassName(context, SETTINGS_ACTIVITY)
}
