/*
 * Gives subclasses boolean flags kept in a named preference store, with defaults taken from a
 * feature configuration catalog, and restarts the app after a flag is written.
 */
package app.config3

import android.app.Application
import io.reactivex.Completable
import io.reactivex.Single
import featureconfig.NetworkBuilder.FeatureConfigurationCatalog
import common.AppRestarter
import common.PreferenceStore

abstract class SettingsCacheBase(
    private val application: Application,
    sharedPreferencesName: String
) {

  private val settings = PreferenceStore(application, sharedPreferencesName)
  // Feature flags
  protected fun observeFeature(
      id: String,
      featureConfigurationCatalog: FeatureConfigurationCatalog
  ): Single<Boolean> {
    val setting = featureConfigurationCatalog.find(id)
    val configValue = setting?.value()
    val feature = HomeStyle.parse(configValue)

    // The default is true only when the catalog value parses to something whose asBoolean() is
    // true; a null parse result gives false.
    return observeFlag(id, feature?.asBoolean() == true)
  }

  protected fun observeFlag(id: String, defaultState: Boolean): Single<Boolean> {
    return settings.getBoolean(id, defaultState)
  }

  /**
   * The restart runs only once the write completes, so a failed write never triggers a restart.
   */
  protected fun setFlag(id: String, flag: Boolean): Completable {
    return settings.setBoolean(id, flag, true)
        .doOnComplete { clearCache(application) }
  }

  private fun clearCache(application: Application) = AppRestarter.restart(application)

}
