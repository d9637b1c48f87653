/*
 * Holds error details that map to a JSON object with the keys reasons, case, class and message,
 * each nullable and null by default.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.jalnovo.sdk.service.ErrorReason
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class SerializableErrorInfo {
    var reasons: List<ErrorReason>? = null
    var case: String? = null

    @Json(name = "class")
    var className: String? = null
    var message: String? = null
}
