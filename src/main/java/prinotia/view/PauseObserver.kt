package prinotia.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.feed2.PrinoTiaAction
import dispatch.dispatchAction
import service.ServiceComponent

/**
 * When the view is paused, sends the current selection as [PrinoTiaAction.SaveSelection],
 * unless the activity helper reports a configuration change.
 */
internal class PauseObserver(
    private val prinoTiaView: PrinoTiaView,
    private val service_component: ServiceComponent
) : DefaultLifecycleObserver {
  override fun onPause(owner: LifecycleOwner) {
    val helper = prinoTiaView.activityHelper
    val state = prinoTiaView.viewState
    // Nothing is saved during a configuration change; a null selection dispatches nothing, but an
    // empty list is still saved.
    if (!helper.isChangingConfigurations()) {
      state.selectedItems()?.run {
        service_component.dispatchAction(PrinoTiaAction.SaveSelection(this))
      }
    }
  }
}
