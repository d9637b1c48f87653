/*
 * Stores a flag for using test ads in its own preference file, and restarts the app after each
 * successful write.
 */
package app.config3

import common.AppRestarter
import common.PreferenceStore
import android.app.Application
import io.reactivex.Completable
import io.reactivex.Single

class AdsTestSettings(private val application: Application) {
    
    private val preferenceStore = PreferenceStore(
        application,
        "sharedPreferenceDevelopmentSettingsAds"
    )

    /**
     * The restart is tied to completion, so it runs only once the returned Completable is
     * subscribed and the write succeeds.
     */
    fun setUseTestAds(value: Boolean): Completable {
        return preferenceStore.setBoolean("settingsUseTestAds", value, true)
            .doOnComplete {
                restartApplication()
            }
    }

    fun getUseTestAds(): Single<Boolean> {
        return preferenceStore.getBoolean("settingsUseTestAds", false)
    }

    private fun restartApplication() {
        AppRestarter.restart(application)
    }

}
