package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * A component's attributes: `{"style": "style:dark"|...}`.
 */
@JsonClass(generateAdapter = true)
data class ComponentAttributes(
    val style: String? = null,
)
