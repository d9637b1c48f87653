/*
 * Side effect factory that returns null for every result and state.
 */
package app.mvi

class NoSideEffectFactory : SideEffectFactory {
    override fun createSideEffect(result: MviResult, currentViewState: ViewState, nextViewState: ViewState): SideEffect? {
        return null
    }
}
