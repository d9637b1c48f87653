package com.evtetec.dmp.internal.pcs

import com.evtetec.dmp.pcs.PcsClientConfig
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches this device's player configuration from the PCS. Any failure (no answer, an HTTP error,
 * a body that doesn't parse) gives the default configuration, so playback never waits on it.
 */
internal object FetchPcs {
    private val client by lazy { OkHttpClient() }
    private val adapter by lazy { Moshi.Builder().build().adapter(Pcs::class.java) }

    suspend fun execute(clientConfig: PcsClientConfig): PcsResponse = withContext(Dispatchers.IO) {
        val url = runCatching { clientConfig.toFormattedUrl() }.getOrElse {
            logcat(LogPriority.WARN) { "PCS url invalid, using defaults: ${it.asLog()}" }
            return@withContext PcsResponse()
        }
        runCatching {
            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                check(response.isSuccessful) { "PCS answered ${response.code}" }
                val json = response.body?.string().orEmpty()
                checkNotNull(adapter.fromJson(json)) { "PCS answered null" }.toPcsResponse(json, url.toString())
            }
        }.getOrElse {
            logcat(LogPriority.WARN) { "PCS fetch failed, using defaults: ${it.asLog()}" }
            PcsResponse(pcsUrl = url.toString())
        }
    }
}
