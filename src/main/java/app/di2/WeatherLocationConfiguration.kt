package app.di2

import io.reactivex.Single

/** The weather locations' address (the configuration's "fetchWeatherLocation" endpoint). */
fun interface WeatherLocationConfiguration {
    fun weatherLocationUrl(): Single<String>
}
