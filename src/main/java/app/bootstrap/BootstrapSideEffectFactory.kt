package app.bootstrap

import app.mvi.SideEffectFactory

class BootstrapSideEffectFactory : SideEffectFactory<BootstrapResult, BootstrapViewState, Effect> {

    /**
     * Navigation waits for both the animation and the bootstrap to complete, whichever finishes
     * last.
     */
    override fun create(
        result: BootstrapResult,
        currentViewState: BootstrapViewState,
        nextViewState: BootstrapViewState
    ): Effect? =
        when (nextViewState.variant) {
            is BootstrapViewState.ProcessVariant.ProcessStatus ->
                if (isBootstrapComplete(nextViewState.variant)) {
                    Effect.StartActivity(nextViewState.variant.bootstrapStatus.navigationFunction)
                } else null

            BootstrapViewState.ProcessVariant.Inactive ->
                null
        }

    /**
     * Both halves share the BootstrapStatus enum; only Completed on each counts.
     */
    private fun isBootstrapComplete(processStatus: BootstrapViewState.ProcessVariant.ProcessStatus): Boolean =
        processStatus.animationState.status == BootstrapViewState.BootstrapStatus.Completed &&
                processStatus.bootstrapStatus.status == BootstrapViewState.BootstrapStatus.Completed

}
