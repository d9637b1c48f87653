package layoutcontext

import app.action.ComponentAction

/**
 * Courier events of a layout screen, sent with the screen's context (ZalraTiaContext) for
 * analytics: a personalization [action] was started on one of its components.
 */
data class ActionStartedEvent(val action: ComponentAction)

/** Something on the layout screen was followed or unfollowed. */
object FollowUpdatedEvent

/** The layout screen failed to load its layout. */
object LoadErrorEvent

/** The layout screen was reset. */
object ResetEvent
