/*
 * Holds a view state and suspension flag, plus an optional side effect.
 */
package app.mvi

data class StateEmission(
    val viewState: ViewState,
    val sideEffect: SideEffect?,
    val suspended: Boolean,
)
