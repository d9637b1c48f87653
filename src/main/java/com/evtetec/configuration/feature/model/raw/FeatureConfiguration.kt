package com.evtetec.configuration.feature.model.raw

import com.squareup.moshi.JsonClass

/**
 * One remotely configured feature: its [name], the raw condition object under which it applies
 * (none: always) and its [variants], each with the share of users ([Variant.weight]) that get its
 * value. The variants are read by their "type" by featureConfigurationAdapterFactory().
 */
@JsonClass(generateAdapter = true)
data class FeatureConfiguration(
    val name: String,
    val condition: Map<String, Any?>? = null,
    val variants: List<Variant> = emptyList(),
) {
    sealed class Variant {
        abstract val identifier: String
        abstract val weight: Int

        /** `{"type": "boolean", "identifier", "weight", "value": true}` */
        @JsonClass(generateAdapter = true)
        data class BooleanVariant(override val identifier: String, override val weight: Int, val value: Boolean) : Variant()

        /** `{"type": "color", "identifier", "weight", "value": "#RRGGBB"}` */
        @JsonClass(generateAdapter = true)
        data class ColorVariant(override val identifier: String, override val weight: Int, val value: String) : Variant()

        /** `{"type": "float", "identifier", "weight", "value": 0.5}` */
        @JsonClass(generateAdapter = true)
        data class FloatVariant(override val identifier: String, override val weight: Int, val value: Float) : Variant()

        /** `{"type": "int", "identifier", "weight", "value": 1}` */
        @JsonClass(generateAdapter = true)
        data class IntVariant(override val identifier: String, override val weight: Int, val value: Int) : Variant()

        /** `{"type": "string", "identifier", "weight", "value": "text"}` */
        @JsonClass(generateAdapter = true)
        data class StringVariant(override val identifier: String, override val weight: Int, val value: String) : Variant()

        /** `{"type": "strings", "identifier", "weight", "value": ["text"]}` */
        @JsonClass(generateAdapter = true)
        data class StringsVariant(override val identifier: String, override val weight: Int, val value: List<String>) : Variant()
    }
}
