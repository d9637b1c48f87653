package updates

import app.cards2.ComponentData
import app.content.Updates2
import app.updates.ComponentUpdatesRepository
import com.evtetec.velmedex.application.prinotia.FastcastHintsComponentUpdateDeserializer
import io.reactivex.Observable
import websocket.WebSocketClient

/**
 * A fastcast subscription's updates: the messages of its topic on the WebSocket, each read by the
 * reader that [readerOf] gives for the subscription (from [deserializer]) into the components it
 * hints at.
 */
class FastcastUpdatesHandler(
    private val webSocketClient: WebSocketClient,
    val deserializer: FastcastHintsComponentUpdateDeserializer,
    private val readerOf: (Updates2.SubscriptionInfo) -> (String) -> Observable<ComponentData>,
) : ComponentUpdatesRepository {

    override fun componentUpdates(updates: Updates2): Observable<ComponentData> {
        val subscription = updates as Updates2.SubscriptionInfo
        val reader = readerOf(subscription)
        return webSocketClient.messages(subscription.topic).concatMap { reader(it) }
    }
}
