/*
 * Records metrics for a single OkHttp call as OkHttp reports its lifecycle events. callStart
 * captures the request method and URL parts, and connectionAcquired stamps the start time and peer
 * address. Header, body and end events derive the response code, request ID and timings from that
 * start stamp, while the failure and cancel callbacks only set flags. Readers can see the fields,
 * but only these callbacks write them, so a value stays null until its event has fired.
 */
package com.evtetec.dmp.internal.network

import java.io.IOException
import java.net.URI

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Response

@Suppress("TooManyFunctions")
internal class OkHttpEventListener : EventListener() {
    var method: String? = null
        private set

    var uri: URI? = null
        private set

    var requestId: String? = null
        private set

    var ipAddress: String? = null
        private set

    var host: String? = null
        private set

    var path: String? = null
        private set

    var isCancelled = false
        private set

    var hasFailed: Boolean? = false
        private set

    var exception: IOException? = null
        private set

    var roundTripTimeMs: Int? = null
        private set

    var msTimeToFirstByte: Long? = null
        private set

    var responseCode: Int? = null
        private set

    var connectionStartTimeMs: Long? = null
        private set

    var connectionEndedTimeMs: Long? = null
        private set

    var responseBodyStartTimeMs: Long? = null
        private set

    override fun callStart(call: Call) {
        method = call.request().method

        val uri = call.request().url
        this.uri = uri.toUri()
        host = uri.host
        path = uri.encodedPath
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        connectionStartTimeMs = System.currentTimeMillis()
        // InetAddress.toString yields "hostname/ip" form, and the result stays null if the socket
        // has no address.
        ipAddress = connection.socket().inetAddress?.toString()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        responseCode = response.code
        // OkHttp header lookup ignores case and returns null when the header is absent.
        requestId = response.headers["X-Request-ID"]
    }

    override fun responseBodyStart(call: Call) {
        responseBodyStartTimeMs = System.currentTimeMillis()
        // Stays null if no connection was acquired; e.g. start 1000 and body 1250 give 250.
        msTimeToFirstByte = connectionStartTimeMs?.let { responseBodyStartTimeMs!! - it }
    }

    @Suppress("MagicNumber")
    override fun callEnd(call: Call) {
        connectionEndedTimeMs = System.currentTimeMillis()
        // Falls back to 0 without a connection stamp; e.g. 1000 to 1800 gives 800, narrowed from
        // Long to Int.
        roundTripTimeMs = connectionStartTimeMs?.let { (connectionEndedTimeMs!! - it).toInt() } ?: 0
    }

    override fun callFailed(call: Call, ioe: IOException) {
        hasFailed = true
        exception = ioe
    }

    override fun canceled(call: Call) {
        isCancelled = true
    }
}
