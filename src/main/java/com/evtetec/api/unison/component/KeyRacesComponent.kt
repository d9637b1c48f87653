package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.KeyRaces
import com.squareup.moshi.JsonClass

/**
 * A component of type "keyRaces": `{"type": "keyRaces", "data": KeyRaces, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class KeyRacesComponent(
    override val data: KeyRaces,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
