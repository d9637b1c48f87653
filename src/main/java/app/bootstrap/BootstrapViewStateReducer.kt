/*
 * Folds bootstrap results into a new view state. Each result updates one half of ProcessStatus,
 * and an Inactive variant stays Inactive. Example: from bootstrap NotStarted and animation
 * Running, Started makes the animation Completed. Then BootstrapProcessComplete(f) makes the
 * bootstrap Completed with f, and the side-effect factory then emits StartActivity(f).
 */
package app.bootstrap

import app.bootstrap.BootstrapViewState.BootstrapStatus
import app.bootstrap.BootstrapViewState.ProcessVariant
import app.mvi.ViewStateFactory
import app.mvi.MviResult
import app.mvi.ViewState

class BootstrapViewStateReducer : ViewStateFactory {

    /**
     * The casts throw ClassCastException for foreign state or result types.
     */
    override fun reduce(currentViewState: ViewState, result: MviResult): ViewState =
        reduce(currentViewState as BootstrapViewState, result as BootstrapResult)

    fun reduce(currentViewState: BootstrapViewState, result: BootstrapResult): BootstrapViewState = when (result) {
        BootstrapResult.Pending -> currentViewState

        BootstrapResult.Started ->
            currentViewState.withVariant(
                when (currentViewState.variant) {
                    is ProcessVariant.ProcessStatus ->
                        currentViewState.variant.copy(
                            animationState = currentViewState.variant.animationState.copy(
                                status = BootstrapStatus.Completed
                            )
                        )
                    // Results are ignored while Inactive; neither this reducer nor the processor
                    // ever leaves that variant.
                    ProcessVariant.Inactive -> ProcessVariant.Inactive
                }
            )

        is BootstrapResult.BootstrapProcessComplete ->
            currentViewState.withVariant(
                when (currentViewState.variant) {
                    is ProcessVariant.ProcessStatus ->
                        currentViewState.variant.copy(
                            bootstrapStatus = currentViewState.variant.bootstrapStatus.copy(
                                status = BootstrapStatus.Completed,
                                navigationFunction = result.navigationFunction
                            )
                        )
                    // While Inactive, the navigation function is dropped, so no StartActivity can
                    // follow.
                    ProcessVariant.Inactive -> ProcessVariant.Inactive
                }
            )
    }

}
