package app.action

/**
 * Where a personalization action stands, for the toast or message shown about it.
 */
sealed class ComponentLifecycle {

    object Started : ComponentLifecycle() {
        override fun toString(): String = "Started"
    }

    object Completed : ComponentLifecycle() {
        override fun toString(): String = "Completed"
    }

    data class Error(val throwable: Throwable) : ComponentLifecycle()
}
