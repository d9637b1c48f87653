package app.websocket

import app.di.AppComponent2
import io.reactivex.Single
import network.retrofit.RetrofitClient
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Where the live updates' WebSocket server is: asked of the app's configuration through the
 * Retrofit client; the network module builds one for the WebSocket client.
 */
class WebSocketServerDetailsRepository(
    val appComponent: AppComponent2,
    val retrofitClient: RetrofitClient,
) {

    /**
     * The server's address, as the load balancer that the configuration names
     * (fastcastWebSocketLoadBalancer) gives it.
     */
    fun serverUrl(): Single<String> =
        appComponent.configurationComponent().serviceApi().fetchLocationAlerts2()
            .flatMap { retrofitClient.create(LoadBalancerApi::class).serverDetails(it) }
            .map { it.url }

    /** The load balancer's answer: the WebSocket server to connect to. */
    data class ServerDetails(val url: String)

    interface LoadBalancerApi {
        @GET
        fun serverDetails(@Url url: String): Single<ServerDetails>
    }
}
