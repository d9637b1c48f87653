/*
 * One-off view events; NavigateToContent carries the card action from the result.
 */
package search

sealed class SideEffect: app.mvi.SideEffect {

    data class NavigateToContent(val cardAction: app.cards2.ComponentAction): SideEffect()

}
