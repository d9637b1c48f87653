package mappers

import javax.inject.Inject

/**
 * Maps the server's weather locations to the app's (weatherdata.RemoteWeatherLocationRepository).
 */
class WeatherLocationMapper @Inject constructor()
