package api

/** An error answer from the app's API, with the HTTP status it came with. */
open class ApiException(
    private val statusCode: Int,
    message: String? = null,
    cause: Throwable? = null,
) : RuntimeException(message, cause) {

    fun statusCode(): Int = statusCode
}
