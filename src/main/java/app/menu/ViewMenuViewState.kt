/*
 * Menu screen state holding only the option list, empty by default.
 */
package app.menu

import app.content.ViewOptionSource

import app.mvi.ViewState

data class ViewMenuViewState(
    val viewOptions: List<ViewOptionSource.ViewOption> = emptyList()
) : ViewState {

    /**
     * Builds a fresh state from just the given list.
     */
    fun withViewOptions(
        viewOptions: List<ViewOptionSource.ViewOption>
    ): ViewMenuViewState {
        return ViewMenuViewState(
            viewOptions
        )
    }
}
