package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * What the audio endpoint serves: `{"audio": [Video], "associated": Associated}` (audio plays through the video store).
 */
@JsonClass(generateAdapter = true)
data class AudioResponse(
    val audio: List<Video> = emptyList(),
    val associated: Associated = Associated(),
)
