package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.raw.Label
import com.squareup.moshi.JsonClass

/**
 * An adaptive card part: `{"type": "label", "label": Label}`.
 */
@JsonClass(generateAdapter = true)
data class LabelEmbeddedData(
    val label: Label,
) : EmbeddedData()
