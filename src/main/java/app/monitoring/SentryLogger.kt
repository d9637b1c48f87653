/*
 * Sends user and exception reports to SentryDelegate, routing each one through an EventQueue
 * rather than calling the delegate directly. The queue is built from a Completable that starts
 * Sentry with the params emitted by the initializer Single. The queue receives
 * queueExceptionHandler and decides when the enqueued blocks run relative to that Completable. A
 * no-op block is enqueued during construction.
 */
package app.monitoring

import io.reactivex.Completable
import io.reactivex.Single
import app.eventbus.EventQueue
import eventqueue.EventReceiver

class SentryLogger(
    private val sentryDelegate: SentryDelegate,
    initializer: Single<SentryParams>,
    queueExceptionHandler: (Throwable) -> Unit
) : EventReceiver {

    /**
     * Nothing subscribes to the initializer here. flatMapCompletable only builds the chain that is
     * handed to the EventQueue.
     */
    private val queue: EventQueue = initializer
        .flatMapCompletable { startSentry(it) }
        .run { EventQueue(this, queueExceptionHandler) }
        .apply { enqueue { doNothing() } }

    private fun startSentry(sentryParams: SentryParams): Completable {
        return sentryDelegate.initializeAsync(sentryParams)
    }

    private fun doNothing() {
        // NoOp
    }

    private fun setSwid(swid: String) {
        sentryDelegate.setUser(swid)
    }

    private fun reportError(throwable: Throwable) {
        sentryDelegate.captureException(throwable)
    }

    private fun reportErrorWithLevel(throwable: Throwable, eventLevel: LogLevel) {
        sentryDelegate.captureWithLevel(throwable, eventLevel)
    }

    override fun setUserSwid(swid: String) {
        queue.enqueue {
            setSwid(swid)
        }
    }

    override fun captureException(throwable: Throwable) {
        queue.enqueue {
            reportError(throwable)
        }
    }

    override fun captureWithLevel(throwable: Throwable, eventLevel: LogLevel) {
        queue.enqueue {
            reportErrorWithLevel(throwable, eventLevel)
        }
    }
}
