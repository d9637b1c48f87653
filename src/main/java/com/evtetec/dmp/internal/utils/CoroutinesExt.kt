package com.evtetec.dmp.internal.utils

import android.os.Looper
import io.reactivex.Single
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Rx errors become Result.failure, while cancellation of the awaiting coroutine still propagates
 * as an exception.
 */
suspend fun <T> Single<T>.awaitResult(): Result<T> {
    return runCancellableCatching {
        this@awaitResult.await()
    }
}

/**
 * A function corollary to runBlocking which executes the block synchronously on the current thread
 * if it is detected to be on the main thread. Otherwise, the block is computed synchronously on the
 * main dispatcher. Mainly useful from pre-existing blocking synchronous call-sites when we are not
 * in cancellation cascade land yet in a code-path contained within a suspending method.
 *
 * @param block the block of code to execute
 */
fun <T> computeOnMain(block: () -> T): T {
    // On the main thread, runBlocking on Dispatchers.Main would wait for the very thread it blocks
    // and deadlock, so the block runs inline.
    return if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        // Blocks the calling thread until the main thread finishes the block; its exception is
        // rethrown here.
        runBlocking {
            withContext(Dispatchers.Main) {
                block()
            }
        }
    }
}

/**
 * Catches all throwables and wraps them in [Result.failure], except [CancellationException]s,
 * which are rethrown to propagate cancellations. A [TimeoutCancellationException] is wrapped in
 * [Result.failure] as well.
 */
suspend fun <R> runCancellableCatching(block: suspend () -> R): Result<R> {
    // The timeout catch must come first: TimeoutCancellationException is a CancellationException
    // and would otherwise be rethrown.
    return try {
        Result.success(block())
    } catch (timeoutCancellationException: TimeoutCancellationException) {
        Result.failure<R>(timeoutCancellationException)
    } catch (e: CancellationException) {
        // Explicitly re-throw all cancellation exceptions because they do not actually
        // represent "true" failures in their propagation; clients receiving them
        // have been cancelled so their attempts to write code which must always
        // execute should propagate _past_.
        throw e
    } catch (e: Throwable) {
        Result.failure<R>(e)
    }
}
