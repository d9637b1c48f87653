/*
 * Dagger module building a Coil ImageLoader that fetches Uri requests through OkHttp, with debug
 * logging and a 1000 ms crossfade.
 */
package app.di2

import android.app.Application
import dagger.Module
import dagger.Provides
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.Uri
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import coil3.request.crossfade
import coil3.util.DebugLogger
import okhttp3.OkHttpClient

@Module
class NetworkModule {

    @Provides
    fun provideRequestClient(context: Application): ImageLoader {
        val builder = ImageLoader.Builder(context)
        val configBuilder = ComponentRegistry.Builder()
        // Registers the OkHttp fetcher for Uri data; the callFactory lambda constructs its own
        // OkHttpClient instead of taking one from the graph.
        configBuilder.add(OkHttpNetworkFetcherFactory(callFactory = { OkHttpClient() }), Uri::class)

        val requestConfig = configBuilder.build()
        return builder
            .components(requestConfig)
            .logger(DebugLogger())
            .crossfade(1000)
            .build()
    }

}
