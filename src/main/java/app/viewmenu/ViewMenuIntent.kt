/*
 * Intents the view menu can send: load a list of view options, apply one chosen option, or close
 * the menu.
 */
package app.viewmenu

import app.content.ViewOptionSource
import app.mvi.MviIntent

sealed class ViewMenuIntent : MviIntent {
    data class LoadViewOptions(val viewOptions: List<ViewOptionSource.ViewOption>) :
        ViewMenuIntent()

    data class ApplyViewOption(val viewOption: ViewOptionSource.ViewOption) :
        ViewMenuIntent()

    object Close : ViewMenuIntent()
}
