/*
 * Writes the notifications flag to its own preference file; nothing in this class reads it back,
 * and no restart follows.
 */
package app.config3

import common.PreferenceStore
import android.app.Application

class NotificationSettings(application: Application) {
    
    private val preferenceStore = PreferenceStore(
        application,
        "sharedPreferenceNotifications"
    )

    fun setNotifications(enabled: Boolean) = preferenceStore.setBoolean("settingsNotifications", enabled)

}
