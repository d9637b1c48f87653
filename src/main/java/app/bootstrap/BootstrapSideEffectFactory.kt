/*
 * Decides after each reduction whether to emit a side effect. It looks only at the next view
 * state; the result and the current state are unused. It emits StartActivity only once both the
 * animation and the bootstrap work are Completed, and nothing while the variant is Inactive.
 */
package app.bootstrap

import app.mvi.SideEffectFactory
import app.mvi.MviResult
import app.mvi.SideEffect
import app.mvi.ViewState

class BootstrapSideEffectFactory : SideEffectFactory {

    /**
     * The casts throw if the result or states belong to another feature.
     */
    override fun createSideEffect(result: MviResult, currentViewState: ViewState, nextViewState: ViewState): SideEffect? =
        create(result as BootstrapResult, currentViewState as BootstrapViewState, nextViewState as BootstrapViewState)

    fun create(
        result: BootstrapResult,
        currentViewState: BootstrapViewState,
        nextViewState: BootstrapViewState
    ): Effect? =
        when (nextViewState.variant) {
            is BootstrapViewState.ProcessVariant.ProcessStatus ->
                if (isBootstrapComplete(nextViewState.variant)) {
                    // The effect carries the navigation function that the reducer stored from
                    // BootstrapProcessComplete.
                    Effect.StartActivity(nextViewState.variant.bootstrapStatus.navigationFunction)
                } else null

            BootstrapViewState.ProcessVariant.Inactive ->
                null
        }

    /**
     * Both halves must be Completed, so the two results can arrive in either order. Example:
     * Started alone leaves bootstrap NotStarted, so this returns false.
     */
    private fun isBootstrapComplete(processStatus: BootstrapViewState.ProcessVariant.ProcessStatus): Boolean =
        processStatus.animationState.status == BootstrapViewState.BootstrapStatus.Completed &&
                processStatus.bootstrapStatus.status == BootstrapViewState.BootstrapStatus.Completed

}
