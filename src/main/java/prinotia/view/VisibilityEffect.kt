/*
 * When invoked, sends an endpoint key for the component data through the view's courier, but only
 * for takeover components or takeover parents.
 */
package prinotia.view

import app.cards2.ComponentData
import cards.lists.isTakeover
import cards.lists.isTakeoverParent
import events.EndpointKey

internal class VisibilityEffect(
    private val componentData: app.cards2.ComponentData,
    private val prinoTiaView: PrinoTiaView
) {
  suspend operator fun invoke() {
    if (componentData.isTakeover() || componentData.isTakeoverParent()) {
      prinoTiaView.courier.send(EndpointKey(componentData))
    }
  }
}
