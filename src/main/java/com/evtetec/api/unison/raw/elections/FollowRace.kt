package com.evtetec.api.unison.raw.elections

import com.squareup.moshi.JsonClass

/**
 * A race to follow: `{"interestTag": InterestTag, "header": Header, "columns": [Paragraph]}`.
 */
@JsonClass(generateAdapter = true)
data class FollowRace(
    val interestTag: InterestTag,
    val header: Header,
    val columns: List<Paragraph> = emptyList(),
)
