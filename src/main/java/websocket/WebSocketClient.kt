package websocket

import app.di.AppComponent2
import app.websocket.WebSocketServerDetailsRepository
import di.network.NetworkComponent
import killswitch.KillSwitch
import okhttp3.OkHttpClient

/**
 * The live updates' WebSocket connection: opened with [okHttpClient] on the server that
 * [serverDetailsRepository] names, unless [killSwitch] has turned the updates off. The component
 * updates handlers share one client.
 */
class WebSocketClient(
    val appComponent: AppComponent2,
    val serverDetailsRepository: WebSocketServerDetailsRepository,
    val okHttpClient: OkHttpClient,
    val networkComponent: NetworkComponent,
    val killSwitch: KillSwitch,
)
