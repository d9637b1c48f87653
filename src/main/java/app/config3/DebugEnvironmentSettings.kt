/*
 * Persists the chosen debug environment by its enum name and reads it back, falling back to PROD.
 * Changing the environment restarts the app after the write. The packages and passthrough flags
 * are stored in the same file with no restart.
 */
package app.config3

import common.AppRestarter
import common.PreferenceStore
import android.app.Application
import io.reactivex.Completable
import io.reactivex.Single

class DebugEnvironmentSettings(
    private val application: Application,
    private val debugHostPreference: DebugEnvironment
) {
    
    
    private val preferenceStore = PreferenceStore(
        application,
        "sharedPreferenceDownloadSettings"
    )

    /**
     * Matches on each constant's value, not its name; a string that matches nothing makes first
     * throw NoSuchElementException.
     */
    fun findEnvironment(value: String): DebugEnvironment {
        return DebugEnvironment.values().first { it.value == value }
    }

    fun setEnvironment(environment: DebugEnvironment): Completable {
        return preferenceStore.setString("environment", environment.name, true)
            .doOnComplete {
                restartApplication()
            }
    }

    /** The stored environment, as the configuration and the players read it. */
    val environment: Single<DebugEnvironment>
        /**
         * JvmName keeps this getter from clashing with the getEnvironment function on the JVM;
         * each read builds a new Single.
         */
        @JvmName("environment") get() = getEnvironment()

    fun getEnvironment(): Single<DebugEnvironment> {
        // The stored name is parsed with valueOf, so an unknown name or an empty stream ends as
        // PROD through onErrorReturn.
        return preferenceStore.observeString("environment", DebugEnvironment.PROD.name)
            .firstOrError()
            .map { name ->
                DebugEnvironment.valueOf(name)
            }
            .onErrorReturn {
                DebugEnvironment.PROD
            }
    }

    fun setPackagesEnabled(value: Boolean): Completable {
        return preferenceStore.setBoolean("packages", value)
    }

    fun setPassthroughEnabled(value: Boolean): Completable {
        return preferenceStore.setBoolean("passthrough", value)
    }

    private fun restartApplication() {
        AppRestarter.restart(application)
    }

}
