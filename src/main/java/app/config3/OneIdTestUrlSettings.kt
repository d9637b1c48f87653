/*
 * Stores the OneId test URL flag and restarts the app after a successful write.
 */
package app.config3

import common.AppRestarter
import common.PreferenceStore
import android.app.Application
import io.reactivex.Completable

class OneIdTestUrlSettings(
    private val application: Application
) {
    
    private val preferenceStore = PreferenceStore(
        application,
        "sharedPreferenceOneIdTestUrl"
    )

    /**
     * onErrorComplete comes after doOnComplete, so a failed write skips the restart but still
     * completes, and callers cannot see the failure.
     */
    fun setOneIdTestUrl(useTestUrl: Boolean): Completable {
        return preferenceStore.setBoolean("settingsOneIdTestUrl", useTestUrl, true)
            .doOnComplete {
                restartApplication()
            }
            .onErrorComplete()
    }

    private fun restartApplication() {
        AppRestarter.restart(application)
    }

}
