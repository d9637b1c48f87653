/*
 * Pairs a today flag, which defaults to false, with a date format option.
 */
package theme

import app.dates.DateFormatOption as DateFormat

data class TodayInfo(
    val isToday: Boolean = false,
    val todayPattern: DateFormat = DateFormat.SHORT_HOUR_MINUTES_AM_PM_TIMEZONE,
)
