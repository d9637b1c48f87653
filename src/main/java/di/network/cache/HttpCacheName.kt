package di.network.cache

import config.CacheDirectoryProvider

/**
 * The name of the HTTP cache: the folder under the app's cache directory that holds it.
 */
data class HttpCacheName(val name: String) : CacheDirectoryProvider {
    override fun directoryName(): String = name
}
