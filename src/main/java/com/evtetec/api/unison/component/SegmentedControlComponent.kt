package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.prinotia.Action
import com.squareup.moshi.JsonClass

/**
 * A component of type "segmentedControl": `{"type": "segmentedControl", "data": {"id", "actions": [Action]}, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class SegmentedControlComponent(
    override val data: SegmentedControlComponent.SegmentedControl,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component() {

    /**
     * The segments: `{"id", "actions": [Action]}`; actions without a url are left out.
     */
    @JsonClass(generateAdapter = true)
    data class SegmentedControl(
        val id: String,
        val actions: List<Action> = emptyList(),
    )
}
