/*
 * When invoked, dispatches the state's selected items as an action, doing nothing if the selection
 * is null or empty.
 */
package prinotia.view

import app.feed2.PrinoTiaAction
import component.feed.PrinoTiaViewState

internal class SelectedItemsEffect(
    private val state: PrinoTiaViewState,
    private val prinoTiaView: PrinoTiaView
) {
  suspend operator fun invoke() {
    state.selectedItems()?.takeIf { it.isNotEmpty() }?.run {
      prinoTiaView.dispatch(PrinoTiaAction.SelectedItems(this))
    }
  }
}
