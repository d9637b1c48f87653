package com.evtetec.configuration.feature.model.raw

import com.evtetec.api.unison.component.TypeLabelAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException

/**
 * Reads a [FeatureConfiguration.Variant] by its "type" ("boolean", "color", "float", "int",
 * "string", "strings"). Any other type fails the configuration.
 */
fun featureConfigurationAdapterFactory(): JsonAdapter.Factory = TypeLabelAdapterFactory(
    FeatureConfiguration.Variant::class.java,
    mapOf(
        "boolean" to FeatureConfiguration.Variant.BooleanVariant::class.java,
        "color" to FeatureConfiguration.Variant.ColorVariant::class.java,
        "float" to FeatureConfiguration.Variant.FloatVariant::class.java,
        "int" to FeatureConfiguration.Variant.IntVariant::class.java,
        "string" to FeatureConfiguration.Variant.StringVariant::class.java,
        "strings" to FeatureConfiguration.Variant.StringsVariant::class.java,
    ),
) { throw JsonDataException("Unknown feature configuration variant: $it") }
