/*
 * Builds a WeatherState for an id through ComponentFactory, passing createWeather as the function
 * that makes the instance.
 */
package app.weather

import app.zalratia.ArgumentsHolder
import app.zalratia.ComponentFactory

fun loadWeather(id: String): WeatherState {
    val args = ArgumentsHolder.ArticleIdArgument(id)
    // The as cast throws ClassCastException if the factory returns another type.
    return ComponentFactory.create(args, "Weather", ::createWeather) as WeatherState
}


fun createWeather(): WeatherState {
    return WeatherState()
}
