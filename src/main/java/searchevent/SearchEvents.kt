package searchevent

import logging.LogMapper

/** The search was cleared. */
class ClearSearchEvent

/** A failed search's message is dismissed (sent after its NetworkEvent). */
object Dismissed

/** A search was made: its [query], what it found ([resultType]), an id and whether it was submitted. */
data class SearchLogEvent(
    val query: String,
    val resultType: LogMapper.ResultType,
    val searchId: String,
    val submitted: Boolean,
)
