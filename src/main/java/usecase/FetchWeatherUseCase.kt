package usecase

import weather.FetchWeatherRepository

/**
 * The weather of the user's location, from [fetchWeatherRepository].
 */
class FetchWeatherUseCase(private val fetchWeatherRepository: FetchWeatherRepository) : WeatherUseCase
