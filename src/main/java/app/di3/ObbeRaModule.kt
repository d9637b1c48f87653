package app.di3

import alerts.PermissionAlertsDataSource
import app.di.AppComponent2
import app.push.permission.Config2
import app.repository.DataSource2
import app.repository.EmptyDataSource
import app.featuretoggles.FeatureToggleParser

class ObbeRaModule {
    fun createAlertsHelper(
        serviceSubcomponent: AppComponent2, obbeRaPermissionHelper: Config2
    ): DataSource2 {
        // Alerts are on if the cached flag is true or the "aldeRaDialog" toggle is enabled. A
        // null cached value counts as off, and blockingGet() blocks the calling thread until the
        // cache answers.
        val show =
            (serviceSubcomponent.developmentFeatures().getAldeRaDialog()
                .blockingGet() == true || FeatureToggleParser.isEnabled(
                FeatureToggleParser.parse(
                    serviceSubcomponent.resourceLoader.getFeatureToggle(
                        "aldeRaDialog"
                    )
                )
            ))
        // When off, an EmptyDataSource is supplied instead.
        return if (show) PermissionAlertsDataSource(obbeRaPermissionHelper) else EmptyDataSource()
    }
}
