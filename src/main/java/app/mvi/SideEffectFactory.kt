package app.mvi

/**
 * Decides, for each reduced result, whether a side effect goes with the new view state.
 */
interface SideEffectFactory {

    /**
     * Null means no side effect for this result.
     */
    fun createSideEffect(result: MviResult, currentViewState: ViewState, nextViewState: ViewState): SideEffect?
}
