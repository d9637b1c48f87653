/*
 * One-shot effects for the landing screen: navigating to an entity's content, or an explicit
 * no-op.
 */
package browse.landing

import app.cards2.ComponentAction
import app.mvi.SideEffect

sealed class BrowseLandingSideEffect: SideEffect {

  data class NavigateToEntityContent(val cardAction: ComponentAction): BrowseLandingSideEffect()
  object NoSideEffect : BrowseLandingSideEffect()

}
