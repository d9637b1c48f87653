/*
 * Settings for creating the SDK session: the API key, the service environment and the host name
 * configuration.
 */
package app.dss

import com.jalnovo.sdk.configuration.ServiceEnvironmentName
import com.jalnovo.sdk.internal.configuration.ConfigurationHostName

data class DssConfiguration(
    val apiKey: String,
    val environment: ServiceEnvironmentName,
    val hostNameConfig: ConfigurationHostName,
) {

    /**
     * True for every environment except PROD.
     */
    val isNonProduction: Boolean
        get() = environment != ServiceEnvironmentName.PROD

}
