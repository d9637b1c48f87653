/*
 * Builds the push and location alert URLs by looking each endpoint up in the configuration
 * repository, resolving it, and turning the Maybe into a Single.
 */
package app.api

import alerts.AlertsRepository
import configuration.ConfigurationRepository
import endpointresolution.resolve
import io.reactivex.Single

class AlertsEndpointRepository(
	private val configurationRepository: ConfigurationRepository
) : AlertsRepository {
	override fun fetchPushAlerts(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_PUSH_ALERTS)
			.resolve()
			.toSingle()

	override fun fetchLocationAlerts(): Single<String> =
		configurationRepository
			.findEndpoint(ApiEndpoint.FETCH_LOCATION_ALERTS)
			.resolve()
			.toSingle()
}
