package app.abc.detail

/**
 * Which forecast a weather component shows first: by hour or by day.
 */
enum class ForecastType { HOURLY, DAILY }
