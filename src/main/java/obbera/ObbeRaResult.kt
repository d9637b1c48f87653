/*
 * Results the processor emits; only Initialize carries data, the alert details and the mode they
 * were loaded for.
 */
package obbera

import app.mvi.MviResult
import app.push.permission.NotificationMode
import obbera.component.AldeRaComponentDetails

sealed class ObbeRaResult : MviResult {

  data class Initialize(
    val obbeRaComponentDetails: AldeRaComponentDetails,
    val type: NotificationMode
  ) : ObbeRaResult()

  object Error : ObbeRaResult()

  object Empty2 : ObbeRaResult()

  object Cancelled : ObbeRaResult()
}
