package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * How a component or section is kept up to date after it is shown:
 * `{"type": "fastcast", "fastcast": {"id", "topic"}}`,
 * `{"type": "fastcastUpdate", "fastcast": {"channel", "topic", "path"}}`,
 * `{"type": "blog", "blog": {"id"}}`, or any other type
 * (kept as [Other]). Read by componentAdapterFactory().
 */
sealed class Updates {

    /**
     * Live updates from the fastcast topic of [fastcast].
     */
    @JsonClass(generateAdapter = true)
    data class Fastcast(val fastcast: Topic) : Updates() {

        @JsonClass(generateAdapter = true)
        data class Topic(
            val id: String,
            val topic: String,
        )
    }

    /**
     * Live updates of one path of a fastcast channel.
     */
    @JsonClass(generateAdapter = true)
    data class FastcastUpdate(val fastcast: Channel) : Updates() {

        @JsonClass(generateAdapter = true)
        data class Channel(
            val channel: String,
            val topic: String,
            val path: String? = null,
        )
    }

    /**
     * Live updates of the blog that [blog] names.
     */
    @JsonClass(generateAdapter = true)
    data class Blog(val blog: Id) : Updates() {

        @JsonClass(generateAdapter = true)
        data class Id(val id: String)
    }

    /**
     * An update kind this app does not know; [type] is the name the server gave it.
     */
    data class Other(val type: String?) : Updates()
}
