/*
 * Holds a single expressive components toggle, written through setFlag into its own preference
 * file; no getter here reads it back.
 */
package app.config3

import android.app.Application
import io.reactivex.Completable
import featureconfig.NetworkBuilder

class ExpressiveComponentsFeatures(
    application: Application,
    private val featureCatalog: NetworkBuilder.FeatureConfigurationCatalog?
) : SettingsCacheBase(
    application,
    "sharedPreferenceExpressiveComponents"
) {
    fun setEverythingEnabled(value: Boolean): Completable {
        return setFlag("expressive-components-everything", value)
    }
}
