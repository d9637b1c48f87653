package network.retrofit

/**
 * Supplies the access token that a [RetrofitClient] sends with each request; null when there is
 * none (signed out), and the request then goes without one.
 */
fun interface TokenProvider {
    fun token(): String?
}
