package messaging

import app.action.ComponentAction
import app.action.ComponentLifecycle

/**
 * The text shown to the user about a personalization action (a bookmark, a follow, a download)
 * at a point of its lifecycle, or null when there is nothing to say.
 */
interface PersonalizationMessaging {
    fun message(componentAction: ComponentAction, componentLifecycle: ComponentLifecycle): String?
}
