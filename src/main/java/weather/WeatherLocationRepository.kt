package weather

/**
 * The weather locations the user can choose from (weatherdata.RemoteWeatherLocationRepository).
 */
interface WeatherLocationRepository
