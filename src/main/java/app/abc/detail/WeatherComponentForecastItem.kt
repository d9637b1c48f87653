/*
 * Groups a forecast title and type with its detail entries; toString prefixes the name with Abc.
 */
package app.abc.detail

data class WeatherComponentForecastItem(
    val title: String,
    val type: ForecastType,
    val detail: List<ForecastItemDetail>,
) {

    override fun toString(): String =
        "AbcWeatherComponentForecastItem(title=$title, type=$type, detail=$detail)"
}
