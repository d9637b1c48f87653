package app.rx

import app.telemetry.NetworkEvent
import courier.Courier
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The global RxJava error handler (RxJavaPlugins.setErrorHandler): errors that no subscriber
 * could take (a stream with no error callback, an error after disposal) are sent as a
 * [NetworkEvent] to every courier added with [add]. With [crashOnError] they are also handed to
 * the thread's uncaught-exception handler, as RxJava does when no handler is set.
 */
class RxErrorHandler(private val crashOnError: Boolean) : Consumer<Throwable> {

    private val couriers = CopyOnWriteArrayList<Courier>()

    fun add(courier: Courier) {
        couriers.add(courier)
    }

    override fun accept(error: Throwable) {
        // RxJava wraps what it can't deliver; the cause is the error that happened.
        val cause = if (error is UndeliverableException || error is OnErrorNotImplementedException) error.cause ?: error else error
        couriers.forEach { it.send(NetworkEvent(cause)) }
        if (crashOnError) {
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler?.uncaughtException(thread, cause)
        }
    }
}
