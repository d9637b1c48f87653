/*
 * Signals a failed request, optionally carrying the HTTP response and a cause.
 */
package app.network.request

import okhttp3.Response

class RequestFailedException(
    val response: Response? = null,
    cause: Throwable? = null
) : Throwable(cause)
