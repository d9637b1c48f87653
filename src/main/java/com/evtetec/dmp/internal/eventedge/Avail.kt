/*
 * Holds one avail's id, version and rights hash, each with a default so JSON may omit any.
 */
package com.evtetec.dmp.internal.eventedge

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Avail(
    val id: String = "",
    val version: Int = -1,
    @get:Json(name = "rights_hash")
    val rightsHash: String = "",
)
