package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * What the audio endpoint serves: `{"audio": Audio, "associated": Associated}`.
 */
@JsonClass(generateAdapter = true)
data class AudioResponse(
    val audio: Audio,
    val associated: Associated = Associated(),
)
