/*
 * A closed set of lifecycle stages, one singleton each, which LifecycleEventSource posts and a
 * when expression can match exhaustively.
 */
package app.events4

sealed class LifecycleEvent {
    data object Create : LifecycleEvent()
    data object Start : LifecycleEvent()
    data object Resume : LifecycleEvent()
    data object Pause : LifecycleEvent()
    data object Stop : LifecycleEvent()
    data object Destroy : LifecycleEvent()
}
