/*
 * Routes tracking calls through an EventQueue rather than calling the wrapper directly. The queue
 * is built from a Completable that starts tracking with the initializer's configuration. trackView
 * and pauseTracking only enqueue closures that forward to the wrapper.
 */
package app.prilero

import app.eventbus.EventQueue
import events.EventReceiver
import io.reactivex.Single

class PrileroQueue(
    private val prileroWrapper: PrileroWrapper,
    initializer: Single<PrileroConfiguration>,
    queueExceptionHandler: (Throwable) -> Unit
) : EventReceiver, PrileroTracking {

    private val queue = EventQueue(
            trackConfigured(initializer),
            queueExceptionHandler
    )

    /**
     * flatMapCompletable runs startTracking only after the initializer emits a configuration; if
     * the initializer errors, the resulting Completable errors too.
     */
    private fun trackConfigured(initializer: Single<PrileroConfiguration>) =
            initializer.flatMapCompletable { config ->
                prileroWrapper.startTracking(config)
            }

    private fun trackTask(id: String, title: String?) = prileroWrapper.trackView(id, title)

    private fun pauseTracker() = prileroWrapper.pauseTracking()

    override fun trackView(id: String, title: String?) {
        queue.enqueue {
            trackTask(id, title)
        }
    }

    override fun pauseTracking() {
        queue.enqueue {
            pauseTracker()
        }
    }
}
