package weather

/**
 * The weather of the user's location (app.di2.WeatherModule builds it as FetchWeatherRepositoryImpl).
 */
interface FetchWeatherRepository
