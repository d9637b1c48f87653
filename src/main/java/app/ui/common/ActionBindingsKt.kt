/*
 * Passes the grid card's primary text and tap action through the caption to the handlers; the
 * model must be a GridCard, or the cast throws.
 */
package app.ui.common

import app.cards2.ComponentData
import app.cards2.ContentBlock

fun ComponentData.dispatchAction(actionHandler:(Any)->Unit, customParameters:(Any)->Unit=ActionDefaults.defaultCustomParameters()) {
    caption.dispatch(this,(model as ContentBlock.Card2.GridCard).primaryText,(model as ContentBlock.Card2.GridCard).tapAction,actionHandler,customParameters) }
