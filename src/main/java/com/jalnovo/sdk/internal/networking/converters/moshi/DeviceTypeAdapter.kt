/*
 * Writes a DeviceType to JSON as the string returned by its toString, and defines no reading side.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.jalnovo.sdk.configuration.DeviceType
import com.squareup.moshi.ToJson

internal class DeviceTypeAdapter {
    @ToJson
    fun serialize(src: DeviceType): String = src.toString()
}
