package com.evtetec.api.unison.entity.topic

import com.squareup.moshi.JsonClass

/**
 * What the topic endpoint serves: `{"topic": {"id", "title"}}`.
 */
@JsonClass(generateAdapter = true)
data class TopicEntityResponse(
    val topic: Topic,
) {
    @JsonClass(generateAdapter = true)
    data class Topic(
        val id: String,
        val title: String? = null,
    )
}
