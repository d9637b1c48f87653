/*
 * Stores whether casting is enabled, with a default supplied through the constructor, and restarts
 * the app after each successful change.
 */
package app.config3

import common.AppRestarter
import common.PreferenceStore
import android.app.Application
import io.reactivex.Completable
import io.reactivex.Single

class CastSettings(
    private val application: Application,
    private val castEnabledDefault: Boolean
) {
    
    private val preferenceStore = PreferenceStore(
        application,
        "sharedPreferenceSettingsCastEnabled"
    )

    /**
     * The restart runs in doOnComplete, so a failed write leaves the app running and passes the
     * error to the subscriber.
     */
    fun setCastEnabled(value: Boolean): Completable {
        return preferenceStore.setBoolean("settingsCastEnabled", value, true)
            .doOnComplete {
                restartApplication()
            }
    }

    fun getCastEnabled(): Single<Boolean> {
        return preferenceStore.getBoolean("settingsCastEnabled", castEnabledDefault)
    }

    private fun restartApplication() {
        AppRestarter.restart(application)
    }

}
