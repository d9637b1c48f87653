package app.logs

import sdk.SdkCore
import core.InternalSdkCore
import provider.SdkCoreProvider
import feature.LogsFeature

object LogsInitializer {
    /**
     * Registers the logs feature on the given sdk instance.
     * @param logsConfiguration Configuration to use
     * @param sdkCore sdk instance to use, defaults to the default instance
     */
    @JvmStatic
    fun initialize(logsConfiguration: LogsConfiguration, sdkCore: SdkCore = SdkCoreProvider.get()) {
        val feature = LogsFeature(
            sdkCore = sdkCore as InternalSdkCore,
            customEndpointUrl = logsConfiguration.customEndpointUrl,
            eventMapper = logsConfiguration.eventMapper
        )
        sdkCore.registerFeature(feature)
    }
}
