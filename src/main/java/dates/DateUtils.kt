package dates

import app.dates.DateFormatOption
import app.dates.DateFormatter
import app.dates.dateFormatFor
import app.unison.mapper.formatRelativeTime
import java.text.ParseException

/** The card stacks' date helpers, over [DateFormatter]. */
object DateUtils {
    private const val RELATIVE_WINDOW_MS = 172_800_000L

    /** Whether the server timestamp [date] carries a time of day (anything but midnight). */
    fun hasTime(date: String): Boolean =
        date.substringAfter('T', "").take(8).let { it.isNotEmpty() && it.any { c -> c in '1'..'9' } }

    fun isValid(pattern: DateFormatOption, date: String): Boolean = DateFormatter.isParsable(pattern, date)

    /** [date] (a server timestamp) in relative words ("5 minutes ago"); null when it doesn't read. */
    fun parseRelative(date: String): String? =
        try { formatRelativeTime(date) } catch (e: ParseException) { null }

    /**
     * [dateString], read in [fromPattern], written in [toPattern]; with [isRelative], a date of the
     * last two days is written in relative words instead.
     *
     * @throws ParseException when [dateString] is not in [fromPattern].
     */
    @Throws(ParseException::class)
    fun format(fromPattern: DateFormatOption, toPattern: DateFormatOption, dateString: String, isRelative: Boolean): String {
        if (isRelative && fromPattern == DateFormatOption.UTC) {
            val parsed = dateFormatFor(fromPattern).parse(dateString)
            if (parsed != null && System.currentTimeMillis() - parsed.time < RELATIVE_WINDOW_MS) {
                formatRelativeTime(dateString)?.let { return it }
            }
        }
        return DateFormatter.format(fromPattern, toPattern, dateString, false)
    }
}
