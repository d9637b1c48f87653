/*
 * Converts an ad slot content block into an ad binder request by passing its five fields to
 * DefaultDisplayAdBinderRequest.
 */
package app.cards

import eg.AdBinder
import app.cards2.ContentBlock

object AdRequestMapper {
  /**
   * Copies fields one to one.
   */
  fun ContentBlock.Block.AdSlot.toAdRequest(): AdBinder.Request =
    DefaultDisplayAdBinderRequest(
      id = id,
      adSystem = adSystem,
      pathSuffix = pathSuffix,
      parameters = parameters,
      adStyle = adStyle
    )
}
