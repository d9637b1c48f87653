package app.mvi

/**
 * Reducer: folds a result into the current view state.
 */
interface ViewStateFactory {

    /**
     * Must not have side effects; returning [currentViewState] unchanged means nothing renders.
     */
    fun reduce(currentViewState: ViewState, result: MviResult): ViewState
}
