/*
 * Orderable timestamp that is either unspecified or wraps a java.util.Date.
 */
package app.content

sealed class Timestamp : Comparable<Timestamp> {
    object Unspecified : Timestamp()

    data class Date(
        val date: java.util.Date,
    ) : Timestamp()

    /**
     * Unspecified sorts before every Date and equals another Unspecified, and two Dates compare by
     * date, so an ascending sort puts unspecified entries first.
     */
    override fun compareTo(other: Timestamp): Int = when (this) {
        Unspecified -> when (other) {
            Unspecified -> 0
            is Date -> -1
        }
        is Date -> when (other) {
            Unspecified -> 1
            is Date -> date.compareTo(other.date)
        }
    }
}
