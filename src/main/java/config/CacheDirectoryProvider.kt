package config

/**
 * The name of the folder, under the app's cache directory, that holds the HTTP cache.
 */
fun interface CacheDirectoryProvider {
    fun directoryName(): String
}
