package com.evtetec.dmp.sgai.netlog.event

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Request
import okhttp3.Response

/**
 * Fills the [NetEventInfo] of each tracked call from OkHttp's events: the server's address, the
 * answer's status, the time to the first byte and the call's whole time.
 */
class NetEventListener : EventListener() {

    private val starts: MutableMap<Call, Long> = Collections.synchronizedMap(WeakHashMap())

    override fun callStart(call: Call) {
        starts[call] = System.nanoTime()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        infoOf(call)?.serverIp = inetSocketAddress.address?.hostAddress
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        infoOf(call)?.serverIp = connection.route().socketAddress.address?.hostAddress
    }

    override fun responseHeadersStart(call: Call) {
        infoOf(call)?.timeToFirstByteMs = elapsedMs(call)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        infoOf(call)?.statusCode = response.code
    }

    override fun callEnd(call: Call) {
        infoOf(call)?.roundTripTimeMs = elapsedMs(call)
        starts.remove(call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        infoOf(call)?.roundTripTimeMs = elapsedMs(call)
        starts.remove(call)
    }

    private fun elapsedMs(call: Call): Int? =
        starts[call]?.let { TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - it).toInt() }

    private fun infoOf(call: Call): NetEventInfo? = tracked[call.request()]

    companion object {
        private val tracked: MutableMap<Request, NetEventInfo> = Collections.synchronizedMap(WeakHashMap())

        /** Has the events of the call that sends [request] written into [info], with the request's own parts. */
        fun track(request: Request, info: NetEventInfo) {
            info.method = request.method
            info.host = request.url.host
            info.path = request.url.encodedPath
            tracked[request] = info
        }
    }
}
