package com.evtetec.configuration.feature.model.raw

import condition.ConditionMapper
import featureconfig.RawCatalog
import featureconfig.RawFeatureConfiguration
import featureconfig.RawFeatureConfiguration.RawVariant
import featureconfig.RawFeatureConfiguration.RawVariant.RawVariantValue

/**
 * Maps a catalog entry, its configurations and their typed variants to the raw model.
 */
internal fun FeatureConfigurationCatalogEntry.toRawCatalog() = RawCatalog(
    metadata = RawCatalog.Metadata(
        date = meta.date,
        version = meta.version,
    ),
    configurations = configurations.map { configuration ->
        RawFeatureConfiguration(
            name = configuration.name,
            expression = configuration.condition?.let(ConditionMapper::toCondition),
            variants = configuration.variants.map { variant ->
                RawVariant(
                    name = variant.identifier,
                    allocation = variant.weight,
                    value = when (variant) {
                        is FeatureConfiguration.Variant.BooleanVariant -> RawVariantValue.BooleanValue(variant.value)
                        is FeatureConfiguration.Variant.ColorVariant -> RawVariantValue.ColorValue(variant.value)
                        is FeatureConfiguration.Variant.FloatVariant -> RawVariantValue.FloatValue(variant.value)
                        is FeatureConfiguration.Variant.IntVariant -> RawVariantValue.IntValue(variant.value)
                        is FeatureConfiguration.Variant.StringVariant -> RawVariantValue.StringValue(variant.value)
                        is FeatureConfiguration.Variant.StringsVariant -> RawVariantValue.StringsValue(variant.value)
                    }
                )
            }
        )
    }
)
