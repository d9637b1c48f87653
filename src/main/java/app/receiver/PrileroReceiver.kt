package app.receiver

import app.eventbus.EventQueue
import app.featureflags.FeatureFlags
import app.featuretoggles.FeatureToggleParser
import app.prilero.PrileroTracking
import events.EventReceiver
import featureconfig.NetworkBuilder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The Prilero measurement receiver. Page views and pauses are held until the "prilero-enabled"
 * toggle has been read; when it is on they go on to [tracking] in order, when it is off they are
 * dropped.
 */
class PrileroReceiver(
    private val tracking: PrileroTracking,
    featureConfigurationCatalog: NetworkBuilder.FeatureConfigurationCatalog,
    queueExceptionHandler: (Throwable) -> Unit
) : EventReceiver, PrileroTracking {

    private val enabled = AtomicBoolean(false)

    private val queue = EventQueue(
        featureConfigurationCatalog.link("prilero-enabled").firstElement()
            .doOnSuccess { onConfigurationLoaded(it) }
            .ignoreElement(),
        queueExceptionHandler
    )

    private fun onConfigurationLoaded(configuration: FeatureFlags.Flag) {
        enabled.set(FeatureToggleParser.isEnabled(FeatureToggleParser.toSettings(configuration)))
    }

    override fun trackView(id: String, title: String?) {
        queue.enqueue { if (enabled.get()) tracking.trackView(id, title) else queue.discard() }
    }

    override fun pauseTracking() {
        queue.enqueue { if (enabled.get()) tracking.pauseTracking() else queue.discard() }
    }
}
