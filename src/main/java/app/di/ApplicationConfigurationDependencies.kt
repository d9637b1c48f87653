package app.di

/**
 * Version, brand, platform and app-name values handed to ProviderHolder for each activity
 * component.
 */
data class ApplicationConfigurationDependencies(
        val versionId: Int,
        val versionName: String,
        val brandName: String,
        val platform: String,
        val appName: String
)
