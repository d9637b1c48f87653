package app.handler

import app.cards2.ComponentAction
import io.reactivex.Observable

/**
 * One handler of a feed's component actions (a tap on a card, a button, a link): the feed offers
 * each action to its handlers, and the first that can handle it does.
 */
abstract class ComponentActionHandler {

    /** Whether this handler takes [componentAction]. */
    abstract fun canHandle2(componentAction: ComponentAction): Boolean

    /** Handles [componentAction]; what it emits goes back to the feed. */
    abstract fun handleAction(componentAction: ComponentAction): Observable<Any?>
}
