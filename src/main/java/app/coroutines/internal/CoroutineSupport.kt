/*
 * Starts suspend blocks directly, without dispatching, and routes their outcomes to a continuation
 * or a scope. startCoroutineSafely calls the block with a wrapped completion and resumes that
 * completion itself when the block returns or throws. runScoped calls the block with the scope as
 * its continuation, passes a returned value to scope.q0, then throws or returns based on the
 * joined outcome. Its two wrappers differ only in the suppressCancellation flag.
 */
package app.coroutines.internal

import ac0.c_2
import bc0.g
import kotlin.coroutines.Continuation
import tf0.l2
import tf0.o0_2
import tf0.o1_2
import tf0.x_2
import yf0.a0_2
import yf0.l0_2

// Runs the block at once in the caller's thread, inside the thread context of the completion.
fun startCoroutineSafely(block: suspend (Any?) -> Any?, receiver: Any?, completion: Continuation<Any?>) {
    val safeCompletion = g.a(completion)

    // Any throwable from the block, including one raised inside the try/finally, lands in the
    // outer catch and becomes a failed resume rather than propagating.
    val intrinsics = try {
        val context = safeCompletion.context
        val oldValue = l0_2.i(context, null)
        try {
            g.b(safeCompletion)
            if (block is bc0.a_2) {
                @Suppress("UNCHECKED_CAST")
                (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, safeCompletion)
            } else {
                ac0.b_2.d(block, receiver, safeCompletion)
            }
        } finally {
            // Runs even when the block throws, so the value saved from the context is always put
            // back.
            l0_2.f(context, oldValue)
        }
    } catch (e: Throwable) {
        // An o0_2 is unwrapped to its cause before being reported; any other throwable is passed
        // on as is.
        val ex = if (e is o0_2) e.cause else e
        safeCompletion.resumeWith(Result.failure(ex))
        return
    }

    // A result identical to c_2.f() leaves the completion unresumed.
    if (intrinsics !== c_2.f()) {
        safeCompletion.resumeWith(Result.success(intrinsics))
    }
}

fun runScopedRethrowing(scope: a0_2<Any?>, context: Any?, block: suspend (Any?) -> Any?): Any? =
    runScoped(scope, suppressCancellation = true, context, block)

fun runScopedSuppressing(scope: a0_2<Any?>, context: Any?, block: suspend (Any?) -> Any?): Any? =
    runScoped(scope, suppressCancellation = false, context, block)

// Runs the block in the scope and completes the scope with its result, unless it suspended.
fun runScoped(scope: a0_2<Any?>, suppressCancellation: Boolean, receiver: Any?, block: suspend (Any?) -> Any?): Any? {
    // A throwable other than o0_2 is wrapped in x_2 and treated as the block's result.
    val result = try {
        if (block is bc0.a_2) {
            @Suppress("UNCHECKED_CAST")
            (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, scope)
        } else {
            ac0.b_2.d(block, receiver, scope)
        }
    } catch (e: o0_2) {
        throwAndCloseOnFailure(scope, e)
    } catch (e: Throwable) {
        x_2(e)
    }

    if (result === c_2.f()) return c_2.f()

    val joined = scope.q0(result)
    // When q0 returns o1_2.b, the scope is not finished and R0 is skipped.
    if (joined === o1_2.b) return c_2.f()

    scope.R0()

    // With suppressCancellation true, every exceptional joined outcome is thrown. Otherwise the
    // joined exception is rethrown only when isNotOwnCancellation holds, and then a wrapped
    // exception from the block itself is thrown.
    return if (joined is x_2) {
        if (suppressCancellation || isNotOwnCancellation(scope, joined.a)) {
             throw joined.a
        }
        if (result is x_2) throw result.a
        result
    } else {
        o1_2.h(joined)
    }
}

fun throwAndCloseOnFailure(scope: a0_2<Any?>, exception: o0_2): Nothing {
    // The cause is handed to the scope through p0 before it is thrown, so the scope records the
    // failure even though the caller receives the exception.
    scope.p0(x_2(exception.cause))
    throw exception.cause
}

/**
 * Returns false only for an l2 whose field a is this exact scope instance, compared by reference.
 */
fun isNotOwnCancellation(scope: a0_2<Any?>, ex: Throwable): Boolean =
    ex !is l2 || (ex as l2).a !== scope
