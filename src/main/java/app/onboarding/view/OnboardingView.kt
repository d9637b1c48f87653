/*
 * Presents onboarding through a BasePresenter whose only intent stream is a subject fed when the
 * nav graph reports that the flow is done. render casts the incoming state and draws the nav
 * graph, while Theme applies no styling and passes content through unchanged.
 */
package app.onboarding.view

import androidx.compose.runtime.Composable
import androidx.savedstate.SavedStateRegistry
import activityhelper.ActivityHelper
import app.mvi.MviIntent
import app.mvi.ViewState
import app.onboarding.intent.OnboardingIntent
import app.onboarding.navigation.OnboardingNavGraph
import app.presenter.BasePresenter
import app.state.OnboardingViewState
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class OnboardingView(
    savedStateRegistry: SavedStateRegistry,
    exceptionHandler: (Throwable) -> Unit,
    private val activityHelper: ActivityHelper
) : BasePresenter(
    exceptionHandler
) {

    /** The end of the nav graph's flow completes the onboarding (OnboardingActionProcessor). */
    private val finished = PublishSubject.create<OnboardingIntent>()

    override fun intents(): List<Observable<out MviIntent>> = listOf(finished)

    @Composable
    override fun Theme(content: @Composable () -> Unit) {
        content()
    }

    @Composable
    override fun render(state: ViewState) {
        // The cast throws ClassCastException if render receives any other ViewState type.
        View(state as OnboardingViewState)
    }

    @Composable
    fun View(state: OnboardingViewState) {
        // Each completion emits Complete on the subject returned by intents(). Because it is a
        // PublishSubject, an emission made before anything subscribes is dropped.
        OnboardingNavGraph(onFinished = { finished.onNext(OnboardingIntent.Complete) })
    }
}
