/*
 * Immutable data shown by the player's error control: texts, optional codes, and a button action
 * that defaults to RestartAction.
 */
package app.error

import app.player.action.RestartAction
import app.player.sticky.StickyTag

data class ErrorControlViewState (
    val buttonAction: StickyTag = RestartAction,
    val title: String,
    val message: String,
    val instrumentationCode: String? = null,
    val code: String? = null,
    val buttonText: String
)
