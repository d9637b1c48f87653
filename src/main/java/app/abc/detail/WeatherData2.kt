package app.abc.detail

/**
 * Weather of one place for the weather component: the location name and its forecasts.
 */
data class WeatherData2(
    val location: String,
    val forecast: List<WeatherComponentForecastItem>,
)
