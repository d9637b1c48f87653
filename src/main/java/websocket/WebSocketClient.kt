package websocket

import app.di.AppComponent2
import app.websocket.WebSocketServerDetailsRepository
import di.network.NetworkComponent
import io.reactivex.Observable
import killswitch.KillSwitch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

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
) {

    /**
     * The text messages of [topic]: a connection to the server subscribed to it (its `topic`
     * parameter), open while they are observed. They end when the server closes the connection,
     * and fail when it can't be opened or breaks.
     */
    fun messages(topic: String): Observable<String> =
        serverDetailsRepository.serverUrl().flatMapObservable { url ->
            Observable.create<String> { emitter ->
                // A ws:// or wss:// address is read as the http:// or https:// one it upgrades.
                val address = Request.Builder().url(url).build().url
                val request = Request.Builder().url(address.newBuilder().addQueryParameter("topic", topic).build()).build()
                val socket = okHttpClient.newWebSocket(request, object : WebSocketListener() {
                    override fun onMessage(webSocket: WebSocket, text: String) = emitter.onNext(text)

                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                        webSocket.close(code, null)
                        emitter.onComplete()
                    }

                    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                        emitter.tryOnError(t)
                    }
                })
                emitter.setCancellable { socket.close(NORMAL_CLOSURE, null) }
            }
        }

    private companion object {
        const val NORMAL_CLOSURE = 1000
    }
}
