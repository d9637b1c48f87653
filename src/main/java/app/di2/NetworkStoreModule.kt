/*
 * Provides the network configuration store as ConfigData, built by StoreBuilder from the
 * application, a deferred configuration Single, a Retrofit service factory and the Moshi instance.
 */
package app.di2

import android.app.Application
import io.reactivex.Single
import kotlin.reflect.KClass
import di.network.NetworkComponent
import featureconfig.NetworkBuilder
import servicestore.StoreBuilder

class NetworkStoreModule {

    fun provideNetworkStore(
        application: Application,
        configurationComponent: AppComponent,
        networkComponent: NetworkComponent
    ): NetworkBuilder.DataSource.Layer.ConfigData {
        // Single.defer reads the configuration on each subscription rather than once here, and the
        // lambda creates a Retrofit service for whatever class is asked for.
        return StoreBuilder(
            application,
            Single.defer { configurationComponent.getConfiguration().toSingle() },
            { klass: KClass<*> -> networkComponent.retrofit().create(klass) },
            networkComponent.moshi()
        )
    }
}
