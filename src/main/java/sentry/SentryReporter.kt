/*
 * Passes exception reports and the user id to a logger that is created only if the sentry-enabled
 * feature flag is on. Each call becomes an action on an EventQueue. The queue is built with a
 * Completable from the flag's first value, and that value is handled in onSentryEnabled. Each
 * queued action then finds either a logger in the delegate or null.
 */
package sentry

import app.monitoring.SentryLogger
import app.monitoring.LogLevel
import app.eventbus.EventQueue
import app.featureflags.FeatureFlags
import app.featuretoggles.FeatureToggleParser
import java.util.concurrent.atomic.AtomicReference
import eventqueue.EventReceiver
import featureconfig.NetworkBuilder

class SentryReporter(
  private val delegateFactory: () -> SentryLogger,
  featureConfigurationCatalog: NetworkBuilder.FeatureConfigurationCatalog,
  queueExceptionHandler: (Throwable) -> Unit
) : EventReceiver {

    private val queue: EventQueue
    /**
     * Stays null until onSentryEnabled finds the flag enabled. Because firstElement emits at most
     * one value, delegateFactory is called at most once.
     */
    private val delegate = AtomicReference<SentryLogger?>(null)

    init {
        queue = EventQueue(
            featureConfigurationCatalog.link("sentry-enabled").firstElement()
                .doOnSuccess { onSentryEnabled(it) }
                .ignoreElement(),
            queueExceptionHandler
        )
        queue.enqueue { doNothing() }
    }

    private fun doNothing() {
    }

    private fun onSentryEnabled(configuration: FeatureFlags.Flag) {
        // A disabled flag leaves the delegate null, so later queued calls take the discard branch
        // instead of logging.
        if (FeatureToggleParser.isEnabled(FeatureToggleParser.toSettings(configuration))) {
            delegate.set(delegateFactory())
        }
    }

    override fun captureException(throwable: Throwable) {
        // If the queued action runs with no logger set, the queue is cleared and nothing is
        // forwarded. The same rule applies to captureWithLevel and setUserSwid.
        queue.enqueue {
            val logger = delegate.get()
            if (logger != null) {
                logger.captureException(throwable)
            } else {
                queue.discard()
            }
        }
    }

    override fun captureWithLevel(throwable: Throwable, eventLevel: LogLevel) {
        queue.enqueue {
            val logger = delegate.get()
            if (logger != null) {
                logger.captureWithLevel(throwable, eventLevel)
            } else {
                queue.discard()
            }
        }
    }

    override fun setUserSwid(swid: String) {
        queue.enqueue {
            val logger = delegate.get()
            if (logger != null) {
                logger.setUserSwid(swid)
            } else {
                queue.discard()
            }
        }
    }
}
