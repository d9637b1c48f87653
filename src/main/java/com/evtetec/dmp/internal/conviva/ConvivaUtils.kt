/*
 * Bridges this player to the Conviva SDK by turning error info into one string, starting the SDK
 * with logging off and an optional gateway, and flattening session update parameters into a string
 * map.
 */
package com.evtetec.dmp.internal.conviva

import android.content.Context
import com.evtetec.dmp.ErrorInfo
import com.evtetec.dmp.PlaybackSession
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import logcat.LogPriority
import logcat.logcat

/**
 * Formats [ErrorInfo] objects into the Conviva error string format.
 * See [ErrorInfo] for details.
 */
internal fun ErrorInfo.getConvivaFormattedError(): String {
    // Uses the exception message first, and falls back to the stored trace only when there is no
    // exception or its message is null.
    val errorTrace = exception?.message ?: trace
    return "$category $cause $code detail: $native $errorTrace"
}

fun initializeConviva(
    context: Context,
    customerKey: String,
    gatewayUrl: String?
) {
    logcat("ConvivaUtils.Kt", LogPriority.DEBUG) { "Initializing Conviva SDK" }
    // A null gatewayUrl entry is filtered out, so the gateway option is passed only when a URL is
    // given.
    ConvivaAnalytics.init(
        context,
        customerKey,
        mapOf(
            "logLevel" to ConvivaSdkConstants.LogLevel.NONE,
            "gatewayUrl" to gatewayUrl
        ).filterNotNullValues()
    )
}

/** Convert the PlaybackSession.ConvivaUpdateParameters object into a generic map. **/
internal fun PlaybackSession.ConvivaUpdateParameters?.toMap(): Map<String, String> = when {
    this == null -> emptyMap()
    else -> LinkedHashMap<String, String>().apply {
        league?.let {
            put("league", it)
        }
        sport?.let {
            put("sport", it)
        }
        // Extras go in last, so an extras key named league or sport replaces the value put above.
        putAll(extras)
    }
}
