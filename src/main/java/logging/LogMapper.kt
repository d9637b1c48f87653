package logging

/** What a search found, for its log event, from the result count. */
object LogMapper {

    enum class ResultType { UNKNOWN, NONE, RESULTS }

    fun map(totalCount: Int?): ResultType = when {
        totalCount == null -> ResultType.UNKNOWN
        totalCount > 0 -> ResultType.RESULTS
        else -> ResultType.NONE
    }
}
