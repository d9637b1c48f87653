package com.jalnovo.sdk.internal.networking.cookies

import okhttp3.Cookie

/** The cookies the SDK's HTTP client holds in memory; a cookie replaces one of the same name, domain and path. */
interface CookieCache : Iterable<Cookie> {
    fun addAll(cookies: Collection<Cookie>)

    fun clear()
}

/** Keeps the cookies in memory, one per name, domain and path. */
class DefaultCookieCache : CookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    private val Cookie.key: String get() = "$domain$path|$name"

    @Synchronized
    override fun addAll(cookies: Collection<Cookie>) {
        cookies.forEach { this.cookies[it.key] = it }
    }

    @Synchronized
    override fun clear() {
        cookies.clear()
    }

    @Synchronized
    override fun iterator(): MutableIterator<Cookie> = cookies.values.toMutableList().iterator()
}

/** Keeps the persistent cookies across runs of the app. */
interface CookiePersistor {
    fun loadAll(): List<Cookie>

    fun saveAll(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)
}
