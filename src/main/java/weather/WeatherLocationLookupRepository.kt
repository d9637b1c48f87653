package weather

/**
 * Looks up the user's location and its forecast (weatherdata.RemoteWeatherLocationLookupRepository).
 */
interface WeatherLocationLookupRepository
