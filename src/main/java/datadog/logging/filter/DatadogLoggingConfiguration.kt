/*
 * Holds one log level's exclusion patterns; DEFAULT has none, so nothing is excluded.
 */
package datadog.logging.filter

data class DatadogLoggingConfiguration(val excludes: List<Regex>) {

    companion object {

        val DEFAULT: DatadogLoggingConfiguration = DatadogLoggingConfiguration(excludes = emptyList())
    }
}
