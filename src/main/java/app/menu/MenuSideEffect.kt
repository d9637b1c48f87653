/*
 * One-shot menu effects: apply a view option, or explicitly do nothing.
 */
package app.menu

import app.content.ViewOptionSource

import app.mvi.SideEffect

sealed class MenuSideEffect: SideEffect {
    data class ApplyViewOption(val viewOption: ViewOptionSource.ViewOption) :
        MenuSideEffect()

    object NoneEffect : MenuSideEffect()
}
