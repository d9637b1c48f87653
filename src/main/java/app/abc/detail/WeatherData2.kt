package app.abc.detail

/**
 * Weather of one place for the weather component: the location name and its forecasts, and the
 * current conditions (texts as the server sends them, icon and background image addresses).
 */
data class WeatherData2(
    val location: String,
    val forecast: List<WeatherComponentForecastItem>,
    val temperature: String = "",
    val description: String = "",
    val secondaryTemperature: String = "",
    val highTemperature: String = "",
    val lowTemperature: String = "",
    val iconUrl: String = "",
    val backgroundImageUrl: String = "",
) {
    val locationName: String get() = location
    val forecasts: List<WeatherComponentForecastItem> get() = forecast
    val forecastItems: List<WeatherComponentForecastItem> get() = forecast
}
