/*
 * Picks the side effect that follows a page result by comparing the stack depth before and after
 * reduction, so it needs both the current and the next view state. Only Idle results can produce
 * an effect.
 */
package app.page

import app.mvi.SideEffectFactory
import app.mvi.MviResult
import app.mvi.SideEffect
import app.mvi.ViewState

class PageSideEffectFactory : SideEffectFactory {

    override fun createSideEffect(result: MviResult, currentViewState: ViewState, nextViewState: ViewState): SideEffect? =
        createSideEffect(result as PageResult, currentViewState as PageViewState, nextViewState as PageViewState)

    fun createSideEffect(
            result: PageResult,
            currentViewState: PageViewState,
            nextViewState: PageViewState
    ): PageSideEffect? {

        val getStackCount = { viewState: PageViewState ->
            viewState.box.stackCount()
        }

        val getPathUid = { viewState: PageViewState ->
            viewState.box.payload()
        }

        // Example: Idle with depth 3 before and 2 after gives RefreshPage with the next box's
        // payload; depth 1 before gives NoOp; equal depths give null. Every non-Idle result gives
        // null, so a LoadPage push triggers no effect.
        return if (result == PageResult.Idle) {
            when {
                // Only one page left on the stack
                getStackCount(currentViewState) == 1 -> {
                    PageSideEffect.NoOp
                }
                // A page was popped, so the one now on top is reloaded
                getStackCount(currentViewState) > getStackCount(nextViewState) -> {
                    PageSideEffect.RefreshPage(getPathUid(nextViewState))
                }
                else -> null
            }
        } else null
    }
}
