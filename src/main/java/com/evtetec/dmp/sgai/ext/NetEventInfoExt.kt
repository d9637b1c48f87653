package com.evtetec.dmp.sgai.ext

import com.evtetec.dmp.sgai.netlog.event.NetEventInfo
import com.jalnovo.sdk.pqoe.models.FetchStatus
import com.jalnovo.sdk.pqoe.models.NetworkError
import com.jalnovo.sdk.pqoe.models.NetworkType
import com.jalnovo.sdk.pqoe.models.ServerRequest
import retrofit2.HttpException

/**
 * The call as playback-quality reports describe a server request, on the network [netType]. A
 * call that failed with [error] before the server answered counts as cancelled; an error answer
 * still completed, with its status code.
 */
internal fun NetEventInfo.toServerRequest(netType: NetworkType, error: Throwable? = null): ServerRequest {
    val answered = error == null || error is HttpException
    return ServerRequest(
        cdnName = "unknown",
        error = if (error != null) NetworkError.unknown else null,
        host = host.orEmpty(),
        method = method.orEmpty(),
        networkType = netType,
        path = path.orEmpty(),
        requestId = null,
        roundTripTime = roundTripTimeMs,
        serverIp = serverIp,
        status = if (answered) FetchStatus.completed else FetchStatus.cancelled,
        statusCode = statusCode ?: (error as? HttpException)?.code(),
        timeToFirstByte = timeToFirstByteMs,
    )
}
