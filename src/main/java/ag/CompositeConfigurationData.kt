package ag

import featureconfig.NetworkBuilder

/**
 * Several sources read as one: a name that a later source gives hides an earlier one's value.
 */
class CompositeConfigurationData(
    private vararg val sources: NetworkBuilder.DataSource.Layer.ConfigData
) : NetworkBuilder.DataSource.Layer.ConfigData {
    override fun load(): Map<String, String> =
        sources.fold(emptyMap()) { values, source -> values + source.load() }
}
