package updates

import app.cards2.ComponentData
import app.content.Updates2
import app.selritia.BlogComponentUpdatesDeserializer
import app.updates.ComponentUpdatesRepository
import io.reactivex.Observable
import websocket.WebSocketClient

/**
 * A live blog's updates: the messages of its topic (`blog/<id>`) on the WebSocket, each read by
 * [deserializer] into the entries it brings.
 */
class BlogUpdatesHandler(
    private val webSocketClient: WebSocketClient,
    private val deserializer: BlogComponentUpdatesDeserializer,
) : ComponentUpdatesRepository {

    override fun componentUpdates(updates: Updates2): Observable<ComponentData> =
        webSocketClient.messages("blog/" + (updates as Updates2.Blog).id)
            .concatMap(deserializer::deserialize)
}
