package alerts

import app.push.permission.NotificationMode
import com.evtetec.velmedex.obbera.repository.ObbeRaApi
import io.reactivex.Observable
import io.reactivex.Single
import obbera.component.AldeRaComponentDetails

/**
 * Reads the alert of a notification mode: its address from the endpoint configuration, then the
 * alert from that address. A mode without an alert endpoint fails.
 */
class HomeAlertsRepositoryImpl(
    private val obbeRaApi: ObbeRaApi,
    private val aldeRaEndpointConfigurationRepository: AlertsRepository,
) : HomeAlertsRepository {

    override fun alertsFor(type: NotificationMode): Observable<AldeRaComponentDetails> =
        endpointFor(type).flatMap(obbeRaApi::fetchAlert).toObservable()

    private fun endpointFor(type: NotificationMode): Single<String> = when (type) {
        NotificationMode.PUSH -> aldeRaEndpointConfigurationRepository.fetchPushAlerts()
        NotificationMode.LOCATION -> aldeRaEndpointConfigurationRepository.fetchLocationAlerts()
        else -> Single.error(IllegalArgumentException("No alert endpoint for $type"))
    }
}
