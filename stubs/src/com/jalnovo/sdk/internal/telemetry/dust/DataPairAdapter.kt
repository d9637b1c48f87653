// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.telemetry.dust

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Writes a name/value pair of telemetry data as a one-entry JSON object, and reads it back. */
class DataPairAdapter {
    @ToJson
    fun toJson(pair: Pair<String, String>): Map<String, String> = mapOf(pair)

    @FromJson
    fun fromJson(map: Map<String, String>): Pair<String, String> = map.entries.single().toPair()
}
