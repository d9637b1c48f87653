/*
 * Passes each action unchanged to the view's dispatch.
 */
package prinotia.view

import app.feed2.PrinoTiaAction

internal class IntentRelayOne(private val prinoTiaView: PrinoTiaView) {
  fun forwardIntent(intent2: PrinoTiaAction) {
    prinoTiaView.dispatch(intent2)
  }
}
