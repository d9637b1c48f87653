package app.core

/** Runs the calls handed to it in the order they came, when the queue's owner lets it. */
interface ActionQueue {
    fun enqueue(action: () -> Unit)
}
