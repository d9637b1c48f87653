package app.di3

import android.content.SharedPreferences
import app.di.AppComponent2
import app.push.permission.Config2
import app.featuretoggles.FeatureToggleParser
import platform.AlertHelper

class PermissionsHelperModule {
    fun createLocationPermissionHelper(
        serviceSubcomponent: AppComponent2,
        permissionsHelper: AlertHelper, sharedPreferences: SharedPreferences
    ): Config2 {
        // Shown if the cached location-dialog flag is true or the "aldeRaLocationDialog" toggle
        // is on. A null cached value counts as off, and blockingGet() blocks the caller.
        val show =
            (serviceSubcomponent.developmentFeatures().getAldeRaLocationDialog()
                .blockingGet() == true || FeatureToggleParser.isEnabled(
                FeatureToggleParser.parse(
                    serviceSubcomponent.resourceLoader.getFeatureToggle(
                        "aldeRaLocationDialog"
                    )
                )
            ))
        // Config2 is always built; the flag is only passed into it.
        return Config2(
            show, permissionsHelper, sharedPreferences
        )
    }
}
