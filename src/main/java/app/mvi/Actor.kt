package app.mvi

import io.reactivex.Observable

/**
 * Does the work an intent asks for and reports what happened as results.
 */
interface Actor {

    /**
     * Called once per intent; the returned stream may emit any number of results over time.
     */
    fun act(intent: MviIntent): Observable<out MviResult>
}
