package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.FollowRace
import com.squareup.moshi.JsonClass

/**
 * A component of type "followRace": `{"type": "followRace", "data": FollowRace, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class FollowRaceComponent(
    override val data: FollowRace,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
