package network

/** A request that reached the server and failed; [response] is the answer it got. */
open class NetworkFailure(
    private val response: Response,
    message: String? = null,
    cause: Throwable? = null,
) : RuntimeException(message ?: "Request failed with status ${response.statusCode()}", cause) {

    fun response(): Response = response

    /** The failed answer: its HTTP status. */
    class Response(private val statusCode: Int) {
        fun statusCode(): Int = statusCode
    }
}
