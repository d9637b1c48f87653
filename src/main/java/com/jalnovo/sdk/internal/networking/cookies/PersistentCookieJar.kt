package com.jalnovo.sdk.internal.networking.cookies

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * The SDK's cookie jar: cookies live in [cache], and those that outlive the session (those with an
 * expiry) are also kept by [persistor], from which the cache is filled at the start. Expired cookies
 * are dropped when a request asks for its cookies.
 */
class PersistentCookieJar(
    private val cache: CookieCache,
    private val persistor: CookiePersistor,
) : CookieJar {

    init {
        cache.addAll(persistor.loadAll())
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        persistor.saveAll(cookies.filter { it.persistent })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = cache.filter { it.expiresAt < now }
        if (expired.isNotEmpty()) {
            persistor.removeAll(expired)
            val live = cache.filter { it.expiresAt >= now }
            cache.clear()
            cache.addAll(live)
        }
        return cache.filter { it.matches(url) }
    }
}
