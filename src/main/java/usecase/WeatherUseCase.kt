package usecase

/**
 * The weather of the user's location, for the screens (usecase.FetchWeatherUseCase).
 */
interface WeatherUseCase
