/*
 * Models an election header component: an id, a header, a badge and a date, each optional.
 */
package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.Badge
import com.evtetec.api.unison.raw.Date
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElectionHeader(
    val id: String?,
    val componentHeader: Header?,
    val badge: Badge?,
    val date: Date?
)
