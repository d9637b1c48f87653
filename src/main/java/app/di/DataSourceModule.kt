package app.di

import android.content.res.AssetManager
import app.api.FeatureEndpointResolver
import app.di2.AppComponent
import app.di2.AppSubcomponent
import app.di2.DaggerAppComponent
import di.network.NetworkComponent
import io.reactivex.schedulers.Schedulers

class DataSourceModule {

    fun createDataSource(
        serviceSubcomponent: ServiceSubcomponent,
        networkComponent: NetworkComponent,
        assetManager: AssetManager
    ): AppComponent {
        // Each call builds a new AppComponent. The environment settings come from the service
        // subcomponent; the Moshi from the network component.
        return DaggerAppComponent
            .builder()
            .create(
                serviceSubcomponent.debugEnvironmentSettings(),
                FeatureEndpointResolver(serviceSubcomponent::developmentFeatures) { AppSubcomponent(serviceSubcomponent::featureConfigurationCatalog) },
                assetManager,
                networkComponent.moshi(),
                Schedulers.io()
            )
    }
}
