/*
 * Holds the parsed body of a pod lookup response, whose "pods" list may be absent or null.
 */
package com.evtetec.dmp.sgai.service

import com.evtetec.dmp.sgai.model.RawPod
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodResponse(
    @Json(name = "pods")
    val rawPods: List<RawPod>?
)
