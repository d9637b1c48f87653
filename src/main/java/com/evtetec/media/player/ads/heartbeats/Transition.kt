package com.evtetec.media.player.ads.heartbeats

import com.squareup.moshi.JsonClass

/** A change of what is playing, [from] one content [to] the next (e.g. program to commercial). */
@JsonClass(generateAdapter = true)
internal data class Transition(
    val from: ContentInfo,
    val to: ContentInfo,
)
