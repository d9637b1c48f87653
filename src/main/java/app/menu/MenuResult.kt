/*
 * Results emitted by the menu actor and consumed by the reducer and side-effect factory.
 */
package app.menu

import app.content.ViewOptionSource

import app.mvi.MviResult

sealed class MenuResult : MviResult {
    data class LoadViewOptions(
        val viewOptions: List<ViewOptionSource.ViewOption>
    ) : MenuResult()

    data class ApplyViewOption(val viewOption: ViewOptionSource.ViewOption) : MenuResult()

    /**
     * Carries no data, so a single object serves every occurrence.
     */
    object UnchangedResult : MenuResult()
}
