package model

import java.util.Date

/**
 * The time of an event as the server sends it: an RFC 3339 date-time.
 */
data class EventTime(val date: Date)
