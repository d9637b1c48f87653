package app.mvi

import io.reactivex.Observable

/**
 * The view side of the cycle: emits the user's intents and renders view states.
 */
interface MviView {

    fun intents(): Observable<MviIntent>

    fun render(viewState: ViewState)

    /**
     * Called when the cycle stops.
     */
    fun stop()
}
