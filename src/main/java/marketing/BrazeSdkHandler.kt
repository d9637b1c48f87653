package marketing

import app.cards2.ComponentAction
import app.handler.ComponentActionHandler
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import io.reactivex.Observable

/**
 * Hands the feed's Braze actions to the Braze SDK: an action whose uri has the host "braze" logs
 * the custom event named by its "event" query parameter, with the rest of the query as the event's
 * properties (e.g. newsapp://braze?event=article_read&id=123). Nothing goes back to the feed.
 */
class BrazeSdkHandler(private val braze: Braze) : ComponentActionHandler() {

    override fun canHandle2(componentAction: ComponentAction): Boolean =
        componentAction.uri().host == HOST

    override fun handleAction(componentAction: ComponentAction): Observable<Any?> {
        val uri = componentAction.uri()
        val event = uri.getQueryParameter(EVENT)
        if (!event.isNullOrBlank()) {
            val properties = uri.queryParameterNames
                .filter { it != EVENT }
                .associateWith { uri.getQueryParameter(it) }
            braze.logCustomEvent(event, if (properties.isEmpty()) null else BrazeProperties(properties))
        }
        return Observable.empty()
    }

    private companion object {
        const val HOST = "braze"
        const val EVENT = "event"
    }
}
