// Stand-in for the maker's networking SDK (com.disneystreaming.core.networking), which no registry serves: a
// request built from a Link, with the short accessors app.network.request.LinkRequests reads.
package com.disneystreaming.core.networking

import com.disneystreaming.core.networking.handlers.ResponseTransformer
import java.util.concurrent.TimeUnit
import okhttp3.EventListener
import okhttp3.OkHttpClient

/**
 * An HTTP request ready to send with [client]: its OkHttp [builder], the [transformer] of its response, its
 * timeouts in [unit] (0 or less keeps the client's), a [tag] and an [eventListener].
 */
class Request(
    private val client: OkHttpClient,
    private val builder: okhttp3.Request.Builder,
    val transformer: ResponseTransformer,
    private val timeout: Long,
    private val readTimeout: Long,
    private val writeTimeout: Long,
    private val connectTimeout: Long,
    private val unit: TimeUnit,
    private val tag: Any?,
    private val eventListener: EventListener?,
) {
    fun a(): okhttp3.Request.Builder = builder

    fun b(): OkHttpClient = client

    fun c(): Long = connectTimeout

    fun d(): EventListener? = eventListener

    fun e(): Long = readTimeout

    fun f(): Long = timeout

    fun g(): TimeUnit = unit

    fun h(): Any? = tag

    fun i(): Long = writeTimeout
}
