package app.events4

import io.reactivex.Observable

/**
 * A source of posted events that can be watched by type.
 */
interface EventSource {

    /**
     * Emits every event posted after subscription that is an instance of [clazz].
     */
    fun <T : Any> observe(clazz: Class<T>): Observable<T>
}
