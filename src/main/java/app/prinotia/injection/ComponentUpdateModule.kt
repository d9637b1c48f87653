/*
 * Wires the handling of live component updates that arrive over a WebSocket. The fastcast
 * deserializer is built from a Moshi adapter for its Payload type and a Retrofit ComponentApi, and
 * the blog deserializer is built from a layout repository. Both deserializers must exist before
 * the router, because it takes them as parameters. The router maps each update class to a handler,
 * and both handlers share the same WebSocketClient.
 */
package app.prinotia.injection

import app.content.Updates2
import app.selritia.BlogComponentUpdatesDeserializer
import app.selritia.BlogLayoutRepository
import com.evtetec.velmedex.application.prinotia.FastcastHintsComponentUpdateDeserializer
import com.evtetec.api.unison.component.ComponentApi
import di.network.NetworkComponent
import network.retrofit.RetrofitClient
import websocket.WebSocketClient
import updates.BlogUpdatesHandler
import app.updates.ComponentUpdatesRepository
import updates.ComponentUpdatesRouter
import updates.FastcastUpdatesHandler

class ComponentUpdateModule {
    fun createBlogComponentUpdatesDeserializer(blogLayoutRepository: BlogLayoutRepository): BlogComponentUpdatesDeserializer = BlogComponentUpdatesDeserializer(blogLayoutRepository)

    /**
     * The lambda hands each SubscriptionInfo to the same fastcast deserializer that the handler
     * also receives as its second argument.
     */
    fun createComponentUpdateRouter(delegate: WebSocketClient, blogComponentUpdatesDeserializer: BlogComponentUpdatesDeserializer, fastcastHintsComponentUpdateDeserializer: FastcastHintsComponentUpdateDeserializer): ComponentUpdatesRepository =
        ComponentUpdatesRouter(
            mapOf(
                Updates2.Blog::class to BlogUpdatesHandler(delegate, blogComponentUpdatesDeserializer),
                Updates2.SubscriptionInfo::class to FastcastUpdatesHandler(delegate, fastcastHintsComponentUpdateDeserializer) { subscriptionInfo: Updates2.SubscriptionInfo ->
                    fastcastHintsComponentUpdateDeserializer.deserialize(subscriptionInfo)
                },
            ),
        )

    fun createFastcastHintsDeserializer(networkComponent: NetworkComponent, retrofitClient: RetrofitClient): FastcastHintsComponentUpdateDeserializer {
        val moshi = networkComponent.moshi()
        // The adapter is bound to the Payload class, so it reads JSON into that one type.
        val jsonAdapter = moshi.adapter(FastcastHintsComponentUpdateDeserializer.Payload::class.java)
        val componentApi = retrofitClient.create(ComponentApi::class.java)
        return FastcastHintsComponentUpdateDeserializer(jsonAdapter, componentApi)
    }
}
