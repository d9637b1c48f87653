/*
 * Suspending effect: the non-animated scroll must return before the action is dispatched, so the
 * action always follows the jump.
 */
package prinotia.view

import app.feed2.PrinoTiaAction
import cards.lists.ListScroller

/**
 * Scrolls the list to [index], then produces [PrinoTiaAction.ScrollToTop].
 */
internal class PrefetchEffect(
    private val listScroller: ListScroller,
    private val index: Int,
    private val prinoTiaView: PrinoTiaView
) {
  suspend operator fun invoke() {
    listScroller.scrollToItem(index)
    prinoTiaView.dispatch(PrinoTiaAction.ScrollToTop)
  }
}
