package alerts

import io.reactivex.Single

/**
 * The alert endpoints' URLs, as the configuration gives them.
 */
interface AlertsRepository {
    fun fetchPushAlerts(): Single<String>

    fun fetchLocationAlerts(): Single<String>
}
