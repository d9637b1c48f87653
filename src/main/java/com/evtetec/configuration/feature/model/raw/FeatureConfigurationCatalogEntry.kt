package com.evtetec.configuration.feature.model.raw

/**
 * The feature configuration catalog as the server sends it: its [meta] (publication date and
 * version) and its [configurations].
 */
data class FeatureConfigurationCatalogEntry(
    val meta: Meta,
    val configurations: List<FeatureConfiguration> = emptyList(),
) {
    data class Meta(val date: String, val version: String)
}
