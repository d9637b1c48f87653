package app.receiver

import app.eventbus.EventQueue
import app.featureflags.FeatureFlags
import app.featuretoggles.FeatureToggleParser
import app.prilero.PrileroTracking
import events.EventHandlerRegistration
import events.EventReceiver
import featureconfig.NetworkBuilder
import java.util.concurrent.atomic.AtomicBoolean
import zt.Telemetry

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

/**
 * The screens' views for [PrileroReceiver]: a screen that comes to the foreground (the screens'
 * [Telemetry.ScreenEvent]) is the view it tracks, one that leaves it pauses tracking.
 */
fun prileroHandlers(): Set<EventHandlerRegistration> = setOf(
    EventHandlerRegistration(Telemetry.ScreenEvent::class.java, PrileroReceiver::class.java) { event, _, receiver ->
        if (event.shown) receiver.trackView(event.screen, null) else receiver.pauseTracking()
    },
)
