/*
 * Builds the network component with an HTTP cache under a fixed name, reusing the service
 * subcomponent's HTTP client.
 */
package app.di

import android.app.Application
import dagger.Module
import dagger.Provides
import di.network.Client
import di.network.NetworkComponent
import di.network.cache.HttpCacheName

@Module
class HttpCacheModule {
    /**
     * Unscoped, so each request creates a new network component.
     */
    @Provides
    fun provideOkHttpCache(application: Application, serviceSubcomponent: ServiceSubcomponent): NetworkComponent {
        return Client.factory().create(
                application,
                HttpCacheName("velmedex-okhttp-cache"),
                serviceSubcomponent.httpClient()
        )
    }
}
