package app.eventbus

import io.reactivex.Completable
import java.util.ArrayDeque

/**
 * Holds back the actions given to [enqueue] until [trigger] completes (a receiver's start-up, such
 * as loading its flags or starting its SDK), then runs them in the order they came; once the
 * trigger has completed, an action runs at once. An error of the trigger goes to [onError] and the
 * held actions are dropped, as are the later ones. [discard] drops the actions still held.
 */
class EventQueue(
    trigger: Completable,
    private val onError: (Throwable) -> Unit,
) {

    private val pending = ArrayDeque<() -> Unit>()

    private var state = State.WAITING

    init {
        trigger.subscribe(
            {
                while (true) {
                    val ready = synchronized(this) {
                        if (pending.isEmpty()) state = State.READY
                        ArrayList(pending).also { pending.clear() }
                    }
                    if (ready.isEmpty()) break
                    ready.forEach { run(it) }
                }
            },
            { error ->
                synchronized(this) {
                    state = State.FAILED
                    pending.clear()
                }
                onError(error)
            },
        )
    }

    fun enqueue(action: () -> Unit) {
        val runNow = synchronized(this) {
            when (state) {
                State.WAITING -> {
                    pending.add(action)
                    false
                }
                State.READY -> true
                State.FAILED -> false
            }
        }
        if (runNow) run(action)
    }

    fun discard() {
        synchronized(this) { pending.clear() }
    }

    private fun run(action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            onError(e)
        }
    }

    private enum class State { WAITING, READY, FAILED }
}
