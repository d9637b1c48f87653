/*
 * Wraps one ObbeRaState; the reducer produces Loaded, NoAlerts and Failed, while Idle is never
 * produced by the reducer.
 */
package obbera

import app.mvi.ViewState
import app.push.permission.NotificationMode
import obbera.component.AldeRaComponentDetails

data class ObbeRaViewState(
  val state: ObbeRaState
) : ViewState {

  sealed class ObbeRaState {
    object Idle : ObbeRaState()
    object NoAlerts : ObbeRaState()
    object Failed : ObbeRaState()
    data class Loaded(
      val alert: AldeRaComponentDetails,
      val type: NotificationMode
    ) : ObbeRaState()
  }
}
