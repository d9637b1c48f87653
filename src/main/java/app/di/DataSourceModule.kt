package app.di

import android.content.res.AssetManager
import app.di2.AppComponent
import app.di2.DaggerAppComponent
import di.network.NetworkComponent

class DataSourceModule {

    fun createDataSource(
        serviceSubcomponent: ServiceSubcomponent,
        networkComponent: NetworkComponent,
        assetManager: AssetManager
    ): AppComponent {
        // Each call builds a new AppComponent. The device and scheduler come from the service
        // subcomponent; the user agent and update manager come from the network component.
        return DaggerAppComponent
            .builder()
            .create(
                device = serviceSubcomponent.device,
                notificationScheduler = serviceSubcomponent.notificationScheduler,
                assetManager = assetManager,
                userAgent = networkComponent.userAgent,
                updateManager = networkComponent.updateManager
            )
    }
}
