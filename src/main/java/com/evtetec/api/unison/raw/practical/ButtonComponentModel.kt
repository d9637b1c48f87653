package com.evtetec.api.unison.raw.practical

import com.squareup.moshi.JsonClass

/**
 * A button: `{"title", "accessibilityLabel", "accessibilityTitle", "action": {"link"},
 * "horizontalPosition": "centered"|"leading"|"trailing", "aspectRatio"}`.
 */
@JsonClass(generateAdapter = true)
data class ButtonComponentModel(
    val title: String? = null,
    val accessibilityLabel: String? = null,
    val accessibilityTitle: String? = null,
    val action: ButtonAction? = null,
    val horizontalPosition: String? = null,
    val aspectRatio: String? = null,
) {
    /**
     * Where the button leads: `{"link"}`.
     */
    @JsonClass(generateAdapter = true)
    data class ButtonAction(
        val link: String? = null,
    )
}
