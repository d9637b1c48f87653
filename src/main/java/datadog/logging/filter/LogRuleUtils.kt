/*
 * Turns feature-flag values into per-level regex exclusion lists and decides whether a log entry
 * passes them. observeRules reads a flag once, toRules keeps the prefixed entries as Regex, and
 * shouldDrop tests a message and optional throwable against the result.
 */
package datadog.logging.filter

import featureconfig.NetworkBuilder
import app.featureflags.FeatureFlags.Flag
import app.util.isTrue
import io.reactivex.Maybe

/**
 * In shouldDrop, the message must pass through isTrue, while each throwable part only needs to not
 * be false. A missing throwable, class name or throwable message therefore counts as passing.
 * matchesAny uses `in`, which is containsMatchIn, so a rule matching any substring excludes; for
 * example, "time" excludes "timeout".
 */
object LogRuleUtils {

    // Checks the message, the throwable's class name and the throwable's message against the rules.
    fun shouldDrop(message: String?, throwable: Throwable?, rules: DatadogLoggingConfiguration): Boolean =
        message?.matchesAny(rules).isTrue &&
            throwable
                ?.javaClass
                ?.kotlin
                ?.qualifiedName
                ?.matchesAny(rules) != false &&
            throwable
                ?.message
                ?.matchesAny(rules) != false

    // True when none of the exclusion rules is found in the string.
    fun String.matchesAny(rules: DatadogLoggingConfiguration): Boolean =
        rules.excludes.any { rule ->
            rule in this
        }.not()

    /**
     * Uses only the first emitted flag value. An empty source and any error, including a
     * PatternSyntaxException from toRegex inside toRules, both yield DEFAULT, so one malformed
     * pattern drops every rule for that level.
     */
    fun NetworkBuilder.FeatureConfigurationCatalog.observeRules(featureFlag: String): Maybe<DatadogLoggingConfiguration> =
        this
            .link(key = featureFlag)
            .firstElement()
            .map(::toRules)
            .defaultIfEmpty(DatadogLoggingConfiguration.DEFAULT)
            .onErrorReturnItem(DatadogLoggingConfiguration.DEFAULT)

    /**
     * Only Exclusions values produce rules. Entries without the exclude: prefix are ignored, and
     * the prefix is stripped before compiling; for example, ["exclude:Socket.*closed", "other"]
     * gives the single pattern Socket.*closed. Any other value type gives DEFAULT.
     */
    fun toRules(flag: Flag): DatadogLoggingConfiguration =
        when (val flagValue = flag.value) {
            is Flag.Value.Exclusions ->
                DatadogLoggingConfiguration(
                    excludes = flagValue.values
                        .asSequence()
                        .filter { value ->
                            value.startsWith("exclude:")
                        }
                        .map { value ->
                            value.substring("exclude:".length).toRegex()
                        }
                        .toList(),
                )

            else -> DatadogLoggingConfiguration.DEFAULT
        }
}
