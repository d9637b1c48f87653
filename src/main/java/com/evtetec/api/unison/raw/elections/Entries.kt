/*
 * Pairs an id and an Action with a list of paragraphs, all nullable.
 */
package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.prinotia.Action
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Entries(
    val id: String?,
    val action: Action?,
    val paragraphs: List<Paragraph>?
)
