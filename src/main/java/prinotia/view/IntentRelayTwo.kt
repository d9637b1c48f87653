/*
 * Passes each action unchanged to the view's dispatch.
 */
package prinotia.view

import app.feed2.PrinoTiaAction

internal class IntentRelayTwo(private val prinoTiaView: PrinoTiaView) {
  fun forwardIntent(intent1: PrinoTiaAction) {
    prinoTiaView.dispatch(intent1)
  }
}
