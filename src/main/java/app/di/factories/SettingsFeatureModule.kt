package app.di.factories

import app.content.DefaultFeatureContext
import courier.Courier
import courier.CourierBundle
import dagger.Provides

class SettingsFeatureModule {
    /**
     * Passes a lambda, so the feature context is built when CourierBundle calls it, not here.
     */
    @Provides
    fun createCourier(
        featureContextBuilder: DefaultFeatureContext.Builder,
        parentCourier: Courier
    ): Courier = CourierBundle(parentCourier) { featureContextBuilder.build() }

    /**
     * Settings has no single content item, hence placeholder content id and type.
     */
    @Provides
    fun createFeatureContextBuilder(): DefaultFeatureContext.Builder =
        DefaultFeatureContext.Builder()
            .setContentId("not applicable")
            .setContentType("not applicable")
            .setPageName("settings")
}
