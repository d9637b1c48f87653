package app.dates

/** Date formats that [DateFormatter] reads and writes, as [java.text.SimpleDateFormat] patterns. */
enum class DateFormatOption(val pattern: String) {
    /** The server's timestamps: ISO 8601 in UTC, such as 2024-05-01T12:30:00Z. */
    UTC("yyyy-MM-dd'T'HH:mm:ssX"),

    /** Such as May 1, 2024. */
    SHORT_MONTH_DAY_YEAR("MMM d, yyyy"),
}
