package com.evtetec.api.unison.raw.practical

import com.squareup.moshi.JsonClass

/**
 * An adaptive card part: `{"type": "button", "button": ButtonComponentModel}`.
 */
@JsonClass(generateAdapter = true)
data class ButtonEmbeddedData(
    val button: ButtonComponentModel,
) : EmbeddedData()
