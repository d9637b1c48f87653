package app.viewmenu

import app.content.ViewOptionSource
import app.mvi.MviIntent

sealed class ViewMenuIntent : MviIntent {
    /**
     * Carries the option list to display in the menu.
     */
    data class LoadViewOptions(val viewOptions: List<ViewOptionSource.Option>) :
        ViewMenuIntent()

    data class ApplyViewOption(val viewOption: ViewOptionSource.Option) :
        ViewMenuIntent()

    /**
     * Sent when the dialog is cancelled.
     */
    object Close : ViewMenuIntent()
}
