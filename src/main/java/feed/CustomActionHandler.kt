package feed

import app.cards2.ComponentAction
import app.feed2.PrinoTiaAction

/**
 * A feed's own handling of component actions: the feed action an action stands for, or null to
 * leave it to the feed's default handling.
 */
fun interface CustomActionHandler {
    fun handle(componentAction: ComponentAction): PrinoTiaAction?
}
