package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Actions
import com.evtetec.api.unison.raw.Image
import com.evtetec.api.unison.raw.Label
import com.squareup.moshi.JsonClass

/**
 * An image: `{"image": Image, "actions": Actions, "description": {"text"}}`.
 */
@JsonClass(generateAdapter = true)
data class ImageData(
    val image: Image,
    val actions: Actions? = null,
    val description: Label? = null,
)
