package http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON, the only form the app's API clients read, on each request that names no form
 * itself.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header(ACCEPT) != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(ACCEPT, JSON).build())
    }

    private companion object {
        const val ACCEPT = "Accept"
        const val JSON = "application/json"
    }
}
