package service

import io.reactivex.Single

/**
 * The location services' endpoints: weather locations and the live alerts' socket balancer.
 */
interface BaseService {
    fun fetchWeatherLocations(): Single<String>

    fun fetchLocationAlerts2(): Single<String>
}
