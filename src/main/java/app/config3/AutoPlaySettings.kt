/*
 * Persists and observes an auto-play flag under one preference key, with no restart after a write.
 */
package app.config3

import common.PreferenceStore
import android.app.Application

class AutoPlaySettings(application: Application) {
    
    
    private val preferenceStore = PreferenceStore(
        application,
        "sharedPreferenceAutoPlaySettings"
    )

    fun setAutoPlay(enabled: Boolean) = preferenceStore.setBoolean("settingsAutoPlay", enabled)

    /**
     * true is passed as the default for the key.
     */
    fun observeAutoPlay() = preferenceStore.observeBoolean("settingsAutoPlay", true)

}
