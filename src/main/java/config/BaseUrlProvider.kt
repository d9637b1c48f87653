package config

/**
 * The base address of the server that the app's API clients call.
 */
fun interface BaseUrlProvider {
    fun url(): String
}
