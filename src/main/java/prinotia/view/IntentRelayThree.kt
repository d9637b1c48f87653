/*
 * Passes each action unchanged to the view's dispatch.
 */
package prinotia.view

import app.feed2.PrinoTiaAction

internal class IntentRelayThree(private val prinoTiaView: PrinoTiaView) {
  fun forwardIntent(intent3: PrinoTiaAction) {
    prinoTiaView.dispatch(intent3)
  }
}
