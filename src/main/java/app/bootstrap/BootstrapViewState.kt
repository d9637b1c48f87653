/*
 * Immutable bootstrap screen state. It records separately whether the bootstrap work and the
 * animation have completed. While Inactive, the state holds neither.
 */
package app.bootstrap

import android.app.Activity
import app.mvi.ViewState

data class BootstrapViewState(
    val variant: ProcessVariant
) : ViewState {

    sealed class ProcessVariant {
        object Inactive : ProcessVariant()
        data class ProcessStatus(
            val bootstrapStatus: BootstrapState,
            val animationState: AnimationState
        ) : ProcessVariant()
    }

    enum class AnimationType { IndeterminateSpinner, Splash }

    /**
     * One status enum serves both the bootstrap work and the animation.
     */
    enum class BootstrapStatus { NotStarted, Running, Completed }

    data class BootstrapState(
        val status: BootstrapStatus,
        val navigationFunction: Activity.() -> Unit
    )

    data class AnimationState(
        val status: BootstrapStatus,
        val type: AnimationType
    )

    /**
     * Returns a copy, so earlier states are never mutated.
     */
    fun withVariant(variant: ProcessVariant): BootstrapViewState =
        copy(
            variant = variant
        )

}
