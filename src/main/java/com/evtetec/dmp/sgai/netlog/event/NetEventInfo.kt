package com.evtetec.dmp.sgai.netlog.event

/**
 * What the network saw of one HTTP call of the SGAI services: the request (method, host, path),
 * the server's address, the answer's status and how long the first byte and the whole call took
 * (in milliseconds). The call fills it in while it runs; a field stays null when the call never got
 * that far.
 */
class NetEventInfo {
    @Volatile var method: String? = null
    @Volatile var host: String? = null
    @Volatile var path: String? = null
    @Volatile var serverIp: String? = null
    @Volatile var statusCode: Int? = null
    @Volatile var timeToFirstByteMs: Int? = null
    @Volatile var roundTripTimeMs: Int? = null
}
