package app.mvi

import io.reactivex.Observable

/**
 * The model side of the cycle: takes intents and emits view states, each paired with the side
 * effect that came with it.
 */
interface MviStore {

    val viewStates: Observable<Pair<ViewState, SideEffect?>>

    fun process(intent: MviIntent)

    /**
     * Called when the cycle stops.
     */
    fun stop()
}
