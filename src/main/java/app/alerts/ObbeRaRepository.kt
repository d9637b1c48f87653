package app.alerts

import app.push.permission.NotificationMode
import io.reactivex.Observable
import obbera.component.AldeRaComponentDetails

/**
 * The home alerts (ObbeRa) the app shows for a notification mode, as the alert-permission screen
 * loads them.
 */
interface ObbeRaRepository {
    fun alertsFor(type: NotificationMode): Observable<AldeRaComponentDetails>
}
