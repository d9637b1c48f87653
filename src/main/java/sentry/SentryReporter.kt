package sentry

import bg.ConfigUpdate
import app.monitoring.SentryLogger
import app.monitoring.TeamAssemblyEvent
import f9.FeatureToggleParser
import java.util.concurrent.atomic.AtomicReference
import qy.CrashReporter
import qy.EndpointKey
import featureconfig.NetworkBuilder

/**
 * Forwards crash reports to a SentryLogger only after the "sentry-enabled" toggle has been read
 * and is on. Until then the delegate stays null and queued work does not reach any logger.
 */
class SentryReporter(
  private val delegateFactory: () -> SentryLogger,
  featureConfigurationCatalog: NetworkBuilder.FeatureConfigurationCatalog,
  queueExceptionHandler: (Throwable) -> Unit
) : CrashReporter {

    private val queue: EndpointKey
    private val delegate = AtomicReference<SentryLogger?>(null)

    init {
        queue = EndpointKey(
            featureConfigurationCatalog.configuration("sentry-enabled").F()
                .q { onSentryEnabled(it) }
                .ignoreElement(),
            queueExceptionHandler
        )
        queue.enqueue { doNothing() }
    }

    private fun doNothing() {
    }

    /**
     * The factory runs only for a loaded config whose toggle parses as enabled. A disabled result
     * leaves the delegate untouched.
     */
    private fun onSentryEnabled(configuration: ConfigUpdate.Loaded) {
        if (FeatureToggleParser.isEnabled(FeatureToggleParser.from(configuration))) {
            delegate.set(delegateFactory())
        }
    }

    override fun captureException(throwable: Throwable) {
        // If the queued action runs with no logger set, the queue is cleared and nothing is
        // forwarded. The same rule applies to logEvent and setSwid.
        queue.enqueue {
            val logger = delegate.get()
            if (logger != null) {
                logger.captureException(throwable)
            } else {
                queue.clear()
            }
        }
    }

    override fun logEvent(throwable: Throwable, eventLevel: TeamAssemblyEvent) {
        queue.enqueue {
            val logger = delegate.get()
            if (logger != null) {
                logger.captureWithLevel(throwable, eventLevel)
            } else {
                queue.clear()
            }
        }
    }

    override fun setSwid(swid: String) {
        queue.enqueue {
            val logger = delegate.get()
            if (logger != null) {
                logger.setUserSwid(swid)
            } else {
                queue.clear()
            }
        }
    }
}
