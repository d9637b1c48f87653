/*
 * Events the processor handles; only Initialize and ShowPermissionDialog carry data, while Start,
 * Dismiss and Refresh all yield Error.
 */
package obbera

import app.mvi.MviIntent
import app.push.permission.NotificationMode

sealed class ObbeRaIntent : MviIntent {

  object Start : ObbeRaIntent()

  object Dismiss : ObbeRaIntent()

  object Refresh : ObbeRaIntent()

  data class Initialize(val type: String) : ObbeRaIntent()
  data class ShowPermissionDialog(val type: NotificationMode) : ObbeRaIntent()
}
