/*
 * Results for the onboarding store; Loading and Idle are abstract, so only their subclasses can be
 * emitted.
 */
package app.state

import app.mvi.MviResult

/** The [MviResult]s for [OnboardingStore]. */
sealed class ActionResult : MviResult {
    object Cleared : ActionResult()

    abstract class Loading : ActionResult()

    object Completed : ActionResult()

    abstract class Idle : ActionResult()
}
