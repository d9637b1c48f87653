package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "leadImmersive": `{"type": "leadImmersive", "data": LeadImmersive, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class LeadImmersiveComponent(
    override val data: LeadImmersive,
    val isVerticalVideo: Boolean = false,
    val inlineClicked: Boolean = false,
    val onlyShowAmbient: Boolean = false,
    val isMuted: Boolean = true,
    val useSotSize: Boolean = false,
    val videoAutoPlayType: Boolean = false,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
