package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "video": `{"type": "video", "data": VideoData, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class VideoComponent(
    override val data: VideoData,
    val isMuted: Boolean = true,
    val autoPlay: Boolean = false,
    val isLooping: Boolean = false,
    val showControls: Boolean = true,
    val isFullBleed: Boolean = false,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
