/*
 * Turns search results into one-off side effects and remembers the last navigation effect.
 * NavigateToContent builds and stores a new effect, Empty2 returns the stored one again, and every
 * other result yields null.
 */
package search

/**
 * Creates side effects based on states.
 */
class SideEffectFactory: app.mvi.SideEffectFactory {

    override fun createSideEffect(result: app.mvi.MviResult, currentViewState: app.mvi.ViewState,
                                  nextViewState: app.mvi.ViewState): app.mvi.SideEffect? =
        createSideEffect(result as SearchState, currentViewState as SearchViewState, nextViewState as SearchViewState)

    /**
     * Exposed as a plain JVM field; holds the last navigation effect until replaced, and is null
     * before the first one.
     */
    @JvmField
    var sideEffect: SideEffect? = null

    fun createSideEffect(result: SearchState, currentViewState: SearchViewState,
                                  nextViewState: SearchViewState): app.mvi.SideEffect? {
        return when(result){
            is SearchState.NavigateToContent -> {
                sideEffect = SideEffect.NavigateToContent(result.cardAction)
                sideEffect
            }
            is SearchState.Empty2 -> sideEffect
            else -> null
        }
    }
}
