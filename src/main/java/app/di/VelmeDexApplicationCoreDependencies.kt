/*
 * Keys and settings the core app needs at startup, with Datadog's token and environment grouped in
 * a nested class.
 */
package app.di

data class VelmeDexApplicationCoreDependencies(
    val sentryDataSourceName: String,
    val mParticleApiKey: String,
    val mParticleApiSecret: String,
    val oneIdClientId: String,
    val castEnabled: Boolean = false,
    val taboolaPublisherId: String,
    val datadogConfiguration: DatadogConfiguration
) {

    data class DatadogConfiguration(
        val clientToken: String,
        val environmentName: String
    )
}
