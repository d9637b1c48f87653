package app.dates

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Date formats that [DateFormatter] reads and writes, as [java.text.SimpleDateFormat] patterns. */
enum class DateFormatOption(val pattern: String) {
    /** The server's timestamps: ISO 8601 in UTC, such as 2024-05-01T12:30:00Z. */
    UTC("yyyy-MM-dd'T'HH:mm:ssX"),

    /** Such as May 1. */
    SHORT_MONTH_DAY("MMM d"),

    /** Such as May 1, 2024. */
    SHORT_MONTH_DAY_YEAR("MMM d, yyyy"),

    /** Such as May 1, 2024 12:30 PM. */
    FULL_MONTH_DAY_YEAR_HOUR_MINUTES("MMMM d, yyyy h:mm a"),

    /** Such as 12:30 PM. */
    SHORT_HOUR_MINUTES_AM_PM("h:mm a"),

    /** Such as 12:30 PM EDT. */
    SHORT_HOUR_MINUTES_AM_PM_TIMEZONE("h:mm a z"),

    /** Such as Mon 12:30 PM. */
    WEEKDAY_HOUR_MINUTES_AM_PM("EEE h:mm a"),

    /** Such as Mon 12:30 PM EDT. */
    WEEKDAY_HOUR_MINUTES_AM_PM_TIMEZONE("EEE h:mm a z"),
}

/**
 * A parser and writer for [option]'s pattern: dates read in UTC, never leniently, so a string not
 * in the pattern throws [java.text.ParseException].
 */
fun dateFormatFor(option: DateFormatOption): SimpleDateFormat =
    SimpleDateFormat(option.pattern, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
        isLenient = false
    }

/**
 * The option a server "style" names, by its name in any case, with or without underscores
 * ("SHORT_MONTH_DAY_YEAR", "shortMonthDayYear"); null for a style it doesn't know.
 */
fun parseDateStyle(style: String?): DateFormatOption? {
    val key = style?.replace("_", "")?.replace("-", "") ?: return null
    return DateFormatOption.entries.firstOrNull { it.name.replace("_", "").equals(key, ignoreCase = true) }
}
