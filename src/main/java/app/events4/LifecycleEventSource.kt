/*
 * Turns an AndroidX lifecycle's callbacks into LifecycleEvent objects on its own EventBus, so
 * subscribers can follow lifecycle changes as an Observable stream. It emits nothing until it is
 * added as an observer to a Lifecycle. Because the bus keeps no past events, a late subscriber
 * misses earlier stages such as Create.
 */
package app.events4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

class LifecycleEventSource :
    EventSource,
    DefaultLifecycleObserver {
    private val bus = EventBus()

    override fun <T : Any> observe(clazz: Class<T>): Observable<T> = bus.observe(clazz)

    fun asObservable(): Observable<Any> = bus.asObservable()

    fun post(t: LifecycleEvent) = bus.post(t)

    override fun onCreate(owner: LifecycleOwner) = post(LifecycleEvent.Create)
    override fun onDestroy(owner: LifecycleOwner) = post(LifecycleEvent.Destroy)
    override fun onPause(owner: LifecycleOwner) = post(LifecycleEvent.Pause)
    override fun onResume(owner: LifecycleOwner) = post(LifecycleEvent.Resume)
    override fun onStart(owner: LifecycleOwner) = post(LifecycleEvent.Start)
    override fun onStop(owner: LifecycleOwner) = post(LifecycleEvent.Stop)
}
