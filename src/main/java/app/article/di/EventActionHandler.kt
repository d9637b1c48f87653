/*
 * Sends component actions whose URI host matches the base action URI to an optional Courier. The
 * action is wrapped according to the URI's event_type query parameter.
 */
package app.article.di

import app.action.PayloadAction
import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import courier.Courier
import app.handler.ComponentActionHandler
import io.reactivex.Observable

class EventActionHandler(@JvmField val actionDispatcher: Courier?) : ComponentActionHandler() {

    /**
     * Compares only the host parts of the two URIs. Scheme, path and query are ignored.
     */
    override fun canHandle2(componentAction: ComponentAction): Boolean {
        return componentAction.uri().host == ComponentActionUris.baseUri().host
    }

    override fun handleAction(componentAction: ComponentAction): Observable<Any?> {
        val eventType = componentAction.uri().getQueryParameter("event_type")
        // "breaking_news_event" wraps the payload in BreakingNewsAction. Any other value,
        // including a missing parameter, wraps it in PayloadAction. A null dispatcher means
        // nothing is dispatched.
        when (eventType) {
            "breaking_news_event" -> actionDispatcher?.dispatch(BreakingNewsAction(componentAction.payload()))
            else -> actionDispatcher?.dispatch(PayloadAction(componentAction.payload()))
        }
        // Dispatching is a side effect, so subscribers get an empty stream that completes with no
        // items.
        return Observable.empty()
    }
}
