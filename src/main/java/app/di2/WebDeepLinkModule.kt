/*
 * Provides the web deep link API, built from a new builder of the Retrofit client, and a service
 * configuration that pairs that API with the app component's weather API.
 */
package app.di2

import com.evtetec.api.unison.WebDeepLinkApi
import network.retrofit.RetrofitClient

class WebDeepLinkModule {

    fun provideWebDeepLinkApi(retrofitClient: RetrofitClient): WebDeepLinkApi =
        retrofitClient.newBuilder().build().create(WebDeepLinkApi::class.java)

    fun provideWebDeepLinkRepository(
        webDeepLinkApi: WebDeepLinkApi,
        configurationComponent: AppComponent
    ): WebDeepLinkServiceConfiguration =
        WebDeepLinkServiceConfiguration(webDeepLinkApi, configurationComponent.weatherApi())
}
