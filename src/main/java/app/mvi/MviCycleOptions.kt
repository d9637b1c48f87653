/*
 * Settings for MviCycle; defaults skip suspended rendering and pass all side effects.
 */
package app.mvi

data class MviCycleOptions(
    val renderOnSuspendedState: Boolean = false,
    val sideEffectWhileSuspendedFilter: MviCycle.SideEffectFilter = MviCycle.SideEffectFilter.AcceptAllFilter,
)
