package app.action

import app.cards2.ComponentAction

/** A component's event action, sent on the courier with the [payload] the component carried. */
data class PayloadAction(val payload: ComponentAction.ActionPayload)
