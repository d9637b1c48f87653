/*
 * Turns each intent into a stream of results for the reducer. Initialize with "push" or "location"
 * loads alerts for that mode, saves the mode's value to the status source, then emits Initialize
 * with the details; any failure along that chain is logged and becomes Error. ShowPermissionDialog
 * maps the mode straight to Cancelled or Empty2, and Start, Dismiss and Refresh yield Error.
 */
package obbera

import app.mvi.Actor
import app.mvi.MviIntent
import app.mvi.MviResult
import app.push.permission.NotificationMode
import app.repository.DataSource2
import obbera.component.AldeRaComponentDetails
import app.alerts.ObbeRaRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import logging.AppLog

class ObbeRaActionProcessor(
  private val obbeRaRepository: ObbeRaRepository,
  private val aldeRaStatusRepository: DataSource2
) : Actor {

  override fun act(intent: MviIntent): Observable<MviResult> {
    // The unchecked cast throws for any intent that is not a ObbeRaIntent.
    return dispatchIntent(intent as ObbeRaIntent)
  }

  fun dispatchIntent(intent: ObbeRaIntent): Observable<MviResult> {
    return when (intent) {
      is ObbeRaIntent.Initialize -> fetchFromSource(intent.type)
      is ObbeRaIntent.ShowPermissionDialog -> resultForType(intent.type)
      is ObbeRaIntent.Dismiss,
      is ObbeRaIntent.Refresh,
      is ObbeRaIntent.Start -> Observable.just(ObbeRaResult.Error)
    }
  }

  /**
   * Each details item is saved and then emitted; onErrorReturn replaces a failure with a single
   * Error result and ends the stream.
   */
  fun fetchAlerts(type: NotificationMode): Observable<MviResult> {
    return obbeRaRepository.alertsFor(type)
      .flatMap { details -> fetchAlertsWithStatus(type, details) }
      .onErrorReturn { error -> errorResult(error) }
  }

  private fun fetchAlertsWithStatus(
    type: NotificationMode,
    details: AldeRaComponentDetails
  ): ObservableSource<MviResult> {
    // Initialize is emitted only after the save completes, so a failed save reaches onErrorReturn
    // in fetchAlerts instead of a result.
    return aldeRaStatusRepository.save(type.value)
      .andThen(Observable.just(ObbeRaResult.Initialize(details, type)))
  }

  private fun errorResult(error: Throwable): MviResult {
    AppLog.instance().error(error, "fetchAlerts() failed. Finishing AldeRaActivity")
    return ObbeRaResult.Error
  }

  /**
   * Any other source string emits Error without touching either repository.
   */
  fun fetchFromSource(source: String): Observable<MviResult> =
    when (source) {
      "push" -> fetchAlerts(NotificationMode.PUSH)
      "location" -> fetchAlerts(NotificationMode.LOCATION)
      else -> Observable.just(ObbeRaResult.Error)
    }

  fun resultForType(type: NotificationMode): Observable<MviResult> =
    when (type) {
      NotificationMode.PUSH -> Observable.just(ObbeRaResult.Cancelled)
      NotificationMode.LOCATION -> Observable.just(ObbeRaResult.Empty2)
      else -> Observable.just(ObbeRaResult.Error)
    }
}
