package featureconfig

/**
 * The feature configuration catalog in its raw form: when and in which version it was published
 * ([metadata]) and its [configurations].
 */
data class RawCatalog(
    val metadata: Metadata,
    val configurations: List<RawFeatureConfiguration>,
) {
    data class Metadata(val date: String, val version: String)
}
