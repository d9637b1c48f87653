package weatherdata

import app.di2.WeatherConfiguration
import com.evtetec.api.unison.LocationLookupApi
import com.evtetec.api.unison.WeatherForecastApi
import weather.WeatherLocationLookupRepository

/**
 * Looks up the user's location and its forecast on the server; the weather layout's address comes
 * from [weatherLayoutSource].
 */
class RemoteWeatherLocationLookupRepository(
    private val locationLookupApi: LocationLookupApi,
    private val weatherForecastApi: WeatherForecastApi,
    private val weatherLayoutSource: WeatherConfiguration,
) : WeatherLocationLookupRepository
