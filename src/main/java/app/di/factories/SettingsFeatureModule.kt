package app.di.factories

import app.content.DefaultFeatureContext
import courier.Courier
import courier.FeatureCourier
import dagger.Provides

class SettingsFeatureModule {
    /**
     * Passes a lambda, so the feature context is built when FeatureCourier calls it, not here.
     */
    @Provides
    fun getCourier(
        featureContextBuilder: DefaultFeatureContext.Builder,
        parentCourier: Courier
    ): Courier = FeatureCourier(parentCourier) { featureContextBuilder.build() }

    /**
     * Settings has no single content item, hence placeholder content id and type.
     */
    @Provides
    fun getFeatureContextBuilder(): DefaultFeatureContext.Builder =
        DefaultFeatureContext.Builder()
            .setContentId("not applicable")
            .setContentType("not applicable")
            .setPageName("settings")
}
