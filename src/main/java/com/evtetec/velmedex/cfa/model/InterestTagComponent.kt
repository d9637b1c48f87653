package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "interestTag": `{"type": "interestTag", "data": InterestTagComponentData, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class InterestTagComponent(
    override val data: InterestTagComponentData,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
