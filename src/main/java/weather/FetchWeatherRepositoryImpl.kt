package weather

import android.app.Application

/**
 * The weather of the user's location: the location the user chose ([weatherLocationPreferenceRepository])
 * or the one the lookup gives ([fetchWeatherLookupRepository]).
 */
class FetchWeatherRepositoryImpl(
    private val application: Application,
    private val fetchWeatherLookupRepository: WeatherLocationLookupRepository,
    private val weatherLocationPreferenceRepository: WeatherLocationPreferenceRepository,
) : FetchWeatherRepository
