package app.dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Turns the server's date strings into the dates the app shows. */
object DateFormatter {

    private val fractionOfSecond = Regex("(:\\d{2})\\.\\d+")

    /**
     * Reads [date] in the [input] format (in UTC) and writes it in the [output] format in the
     * device's time zone and language; [isWeekdayUpper] writes the name of the weekday in capitals.
     *
     * @throws ParseException when [date] is not in the [input] format.
     */
    @Throws(ParseException::class)
    fun format(
        input: DateFormatOption,
        output: DateFormatOption,
        date: String,
        isWeekdayUpper: Boolean,
    ): String {
        val parser = SimpleDateFormat(input.pattern, Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
            isLenient = false
        }
        // Fractions of a second are not part of the pattern and carry nothing that is shown.
        val parsed = parser.parse(date.replace(fractionOfSecond, "$1"))
            ?: throw ParseException("Unparseable date: \"$date\"", 0)
        val locale = Locale.getDefault()
        val formatted = SimpleDateFormat(output.pattern, locale).format(parsed)
        if (!isWeekdayUpper) return formatted
        return listOf("EEEE", "EEE").fold(formatted) { text, weekdayPattern ->
            val weekday = SimpleDateFormat(weekdayPattern, locale).format(parsed)
            text.replace(weekday, weekday.uppercase(locale))
        }
    }

    /** Whether [date] reads in the [input] format. */
    fun isParsable(input: DateFormatOption, date: String): Boolean =
        try {
            dateFormatFor(input).parse(date.replace(fractionOfSecond, "$1")) != null
        } catch (e: ParseException) {
            false
        }

    /**
     * A server timestamp ([DateFormatOption.UTC]) as a short date such as May 1, 2024; a string
     * in another format gives an empty string.
     */
    fun formatDate(date: String): String =
        try {
            format(DateFormatOption.UTC, DateFormatOption.SHORT_MONTH_DAY_YEAR, date, false)
        } catch (e: ParseException) {
            ""
        }

    /**
     * Whether [date] (a server timestamp, [DateFormatOption.UTC]) falls on today in the device's
     * time zone, so that the time alone tells it; a date that doesn't read counts as today.
     */
    fun shouldUseDefaultFormat(date: String): Boolean {
        val parsed = try {
            dateFormatFor(DateFormatOption.UTC).parse(date.replace(fractionOfSecond, "$1"))
        } catch (e: ParseException) {
            null
        } ?: return true
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        return day.format(parsed) == day.format(java.util.Date())
    }

    /**
     * The format of a date from another day, for a date given in [timeZone] (a zone id such as
     * "America/New_York"): weekday and time, with the zone's name when it is not the device's.
     */
    fun formatForTimeZone(timeZone: String): DateFormatOption =
        if (TimeZone.getTimeZone(timeZone).rawOffset == TimeZone.getDefault().rawOffset) {
            DateFormatOption.WEEKDAY_HOUR_MINUTES_AM_PM
        } else {
            DateFormatOption.WEEKDAY_HOUR_MINUTES_AM_PM_TIMEZONE
        }
}
