package app.websocket

import app.di.AppComponent2
import network.retrofit.RetrofitClient

/**
 * Where the live updates' WebSocket server is: asked of the app's configuration through the
 * Retrofit client; the network module builds one for the WebSocket client.
 */
class WebSocketServerDetailsRepository(
    val appComponent: AppComponent2,
    val retrofitClient: RetrofitClient,
)
