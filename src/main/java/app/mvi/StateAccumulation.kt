/*
 * Holds an optional view state, render flag, side effect and suspension flag.
 */
package app.mvi

data class StateAccumulation(
    val viewState: ViewState? = null,
    val shouldRender: Boolean = false,
    val sideEffect: SideEffect? = null,
    val suspended: Boolean? = null,
)
