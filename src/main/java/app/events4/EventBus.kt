/*
 * Broadcasts posted objects through one PublishSubject, so a subscriber receives only posts made
 * after it subscribes.
 */
package app.events4

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventBus : EventSource {
    private val subject = PublishSubject.create<Any>()

    override fun <T : Any> observe(clazz: Class<T>): Observable<T> =
        subject.hide().ofType(clazz)

    fun asObservable(): Observable<Any> = subject.hide()

    fun <T : Any> post(t: T) {
        subject.onNext(t)
    }
}
