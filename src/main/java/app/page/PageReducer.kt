/*
 * Folds page results into a new PageViewState whose box is a BackStack of page ids. Initialize
 * starts a stack holding only the settings' root page id, LoadPage pushes an id, Idle pops, and
 * Finished keeps the state as it is.
 */
package app.page

import app.mvi.ViewStateFactory
import app.navigation.BackStack
import app.mvi.MviResult
import app.mvi.ViewState

class PageReducer : ViewStateFactory {

    override fun reduce(currentViewState: ViewState, result: MviResult): ViewState =
        reduce(currentViewState as PageViewState, result as PageResult)

    /**
     * Initialize ignores currentViewState entirely, so any pages pushed before it are dropped.
     */
    fun reduce(currentViewState: PageViewState, result: PageResult): PageViewState {
        return when (result) {
            is PageResult.Initialize -> PageViewState(
                box = BackStack(
                        listOf(
                                result.settingsResponse
                                        .settings()
                                        .rootPageId()
                        )
                )
            )
            is PageResult.LoadPage -> PageViewState(currentViewState.box.push(result.pageId))
            is PageResult.Idle -> {
                // The last remaining page is never popped
                if (currentViewState.box.stackCount() > 1) {
                    // copy keeps any other fields of the current state, while the Initialize and
                    // LoadPage branches construct a new PageViewState from the box alone.
                    currentViewState.copy(box = currentViewState.box.pop())
                } else {
                    currentViewState
                }
            }
            is PageResult.Finished -> currentViewState
        }
    }
}
