/*
 * Filters log calls by level against remotely configured exclusion rules before passing them to a
 * LogWriter. At construction, four flag lookups are zipped into one Configuration: an on/off
 * switch plus one rule set per level. That Configuration replaces the disabled starting snapshot
 * in configRef. Each log call is wrapped in a block handed to the queue, and the block reads
 * configRef when it runs, not when the call was made. SWID, consent and breadcrumb calls skip the
 * queue, the switch and the rules.
 */
package datadog.logging.filter

import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory
import app.content.ConsentState
import app.eventbus.EventQueue
import events.EventReceiver
import featureconfig.NetworkBuilder
import app.featureflags.FeatureFlags.Flag
import app.featuretoggles.FeatureToggleParser
import app.logging.LogSink
import app.logging.LogWriter
import datadog.logging.filter.LogRuleUtils.observeRules
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference

class DatadogLogHandler(

    private val delegate: LogWriter,
    featureConfigurationCatalog: NetworkBuilder.FeatureConfigurationCatalog,
    queueExceptionHandler: (Throwable) -> Unit,

) : EventReceiver,
    LogSink,
    AppConfig {

    /**
     * Replaced only as a whole, so a single get() always sees a matching switch and set of rules.
     */
    private val configRef = AtomicReference(
        Configuration(
            datadogEnabled = false,
            infos = DatadogLoggingConfiguration.DEFAULT,
            warnings = DatadogLoggingConfiguration.DEFAULT,
            errors = DatadogLoggingConfiguration.DEFAULT,
        ),
    )

    private val queue: EventQueue

    init {
        // The three rule lookups fall back to DEFAULT on empty or error, but the switch falls back
        // only on empty. An error there fails the zip, and configRef keeps its disabled starting
        // snapshot.
        val mergedRulesFlow = Single.zip(
            observeBoolean(
                featureConfigurationCatalog = featureConfigurationCatalog,
                featureFlag = "datadog-enabled",
            ),
            featureConfigurationCatalog
                .observeRules(
                    featureFlag = "datadog-log-level-info-configuration",
                )
                .toSingle(DatadogLoggingConfiguration.DEFAULT),
            featureConfigurationCatalog
                .observeRules(
                    featureFlag = "datadog-log-level-warning-configuration",
                )
                .toSingle(DatadogLoggingConfiguration.DEFAULT),
            featureConfigurationCatalog
                .observeRules(
                    featureFlag = "datadog-log-level-error-configuration",
                )
                .toSingle(DatadogLoggingConfiguration.DEFAULT),
        ) { enabled, infos, warnings, errors ->
            Configuration(
                datadogEnabled = enabled,
                infos = infos,
                warnings = warnings,
                errors = errors,
            )
        }

        // Keeps only the side effect: the resulting Completable completes right after configRef is
        // set, and it is what the queue receives as its trigger.
        val deferredLog = mergedRulesFlow
            .doOnSuccess { config ->
                configRef.set(config)
            }
            .ignoreElement()

        queue = EventQueue(
            trigger = deferredLog,
            onError = queueExceptionHandler,
        )
    }

    /**
     * Writes only when shouldDrop returns true, which happens when no error rule is found in the
     * message, the throwable's class name or the throwable's message. With the switch off, the
     * block calls discard instead of writing.
     */
    override fun logError(message: String, error: Throwable?, attributes: Map<String, Any?>) {
        queue.enqueue {
            when (configRef.get().datadogEnabled) {
                true -> {
                    val config = configRef.get()
                    val shouldDrop = LogRuleUtils.shouldDrop(
                        message = message,
                        throwable = error,
                        rules = config.errors,
                    )

                    // True here means keep: with an exclusion of timeout, the message "db timeout"
                    // yields false and nothing is written.
                    if (shouldDrop) {
                        delegate.logError(
                            message,
                            error,
                            attributes,
                        )
                    }
                }

                false -> {
                    queue.discard()
                }
            }
        }
    }

    /**
     * Same flow with the info rules; there is no throwable, so only the message text is tested.
     */
    fun logInfo(message: String, attributes: Map<String, Any?>) {
        queue.enqueue {
            when (configRef.get().datadogEnabled) {
                true -> {
                    val config = configRef.get()
                    val shouldDrop = LogRuleUtils.shouldDrop(
                        message = message,
                        throwable = null,
                        rules = config.infos,
                    )

                    if (shouldDrop) {
                        delegate.logInfo(
                            message,
                            attributes,
                        )
                    }
                }

                false -> {
                    queue.discard()
                }
            }
        }
    }

    /**
     * Same flow with the warning rules, testing the warning's class name and message as well as
     * the text.
     */
    fun logWarning(message: String, warning: Throwable?, attributes: Map<String, Any?>) {
        queue.enqueue {
            when (configRef.get().datadogEnabled) {
                true -> {
                    val config = configRef.get()
                    val shouldDrop = LogRuleUtils.shouldDrop(
                        message = message,
                        throwable = warning,
                        rules = config.warnings,
                    )

                    if (shouldDrop) {
                        delegate.logWarning(
                            message,
                            warning,
                            attributes,
                        )
                    }
                }

                false -> {
                    queue.discard()
                }
            }
        }
    }

    /**
     * Goes straight to the delegate, so it applies even while logging is switched off or the flags
     * are still loading; log and setConsent below behave the same way.
     */
    fun setSwid(swid: String) {
        delegate.setSwid(
            swid,
        )
    }

    override fun log(identifier: Any, type: BreadCrumbCategory, crumb: Any) {
        delegate.addBreadcrumb(
            identifier,
            type,
            crumb,
        )
    }

    fun setConsent(consentStatus: ConsentState) {
        delegate.setConsent(
            consentStatus,
        )
    }

    /**
     * Parses only the first value the catalog emits for the key. Completing without a value gives
     * false, while errors are not caught here.
     */
    private fun observeBoolean(featureConfigurationCatalog: NetworkBuilder.FeatureConfigurationCatalog, featureFlag: String): Single<Boolean> =
        featureConfigurationCatalog
            .link(
                key = featureFlag,
            )
            .firstElement()
            .map { flagValue ->
                isDatadogEnabled(
                    flag = flagValue,
                )
            }
            .toSingle(false)

    private fun isDatadogEnabled(flag: Flag): Boolean =
        FeatureToggleParser.isEnabled(
            settings = FeatureToggleParser.toSettings(flag),
        )

    /**
     * Immutable snapshot swapped into configRef; infos, warnings and errors are used by logInfo,
     * logWarning and logError respectively.
     */
    data class Configuration(
        val datadogEnabled: Boolean,
        val infos: DatadogLoggingConfiguration,
        val warnings: DatadogLoggingConfiguration,
        val errors: DatadogLoggingConfiguration,
    )
}
