/*
 * Holds the parsed VOD configuration, which has one required slug duration.
 */
package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.jalnovo.sdk.media.SlugDuration
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VodConfig(
    val slugDuration: SlugDuration
)
