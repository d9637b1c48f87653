package app.state

import app.mvi.SideEffect as MviSideEffect

/** The [SideEffect]s for the [OnboardingStore]. */
sealed class SideEffect : MviSideEffect {
    /**
     * Each of these is picked by SideEffectFactory from an ActionResult.
     */
    object ShowLoading : SideEffect()

    object ShowError : SideEffect()

    object ShowCompleted : SideEffect()
}
