/*
 * Factory methods that DaggerOnboardingComponent calls to build the onboarding screen. It makes
 * the view model, fed the preferences, identity and token repositories; the Compose view, given
 * the activity's saved-state registry; and the side-effect handler that opens home. Each error
 * handler passed in is wrapped so that its first argument is the class name of the view model or
 * view that failed.
 */
package app.onboarding

import activityhelper.ActivityHelper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di4.InitialIntents
import app.di4.MviModule
import app.mvi.EffectHandler
import app.nav.intent.HomeIntentFactory
import app.onboarding.view.OnboardingView
import app.state.OnboardingViewState
import viewmodelfactory.ViewModelFactoryBuilder

/**
 * The onboarding screen's MVI pieces: the view model over OnboardingActionProcessor, the Compose
 * view and the side-effect handler; the flow starts with OnboardingIntent.Start (InitialIntents).
 */
class OnboardingModule : MviModule(), InitialIntents {

    fun provideOnboardingViewModel(
        activity: ComponentActivity,
        dependencies: OnboardingDependencies,
        exceptionHandler: (String, Throwable) -> Unit,
    ): OnboardingViewModel {
        // Scoped to the activity's ViewModelStore: after a configuration change the stored view
        // model is returned and nothing below runs again.
        val factory = ViewModelFactoryBuilder().register(OnboardingViewModel::class.java) {
            // Only reached when the store holds no OnboardingViewModel; its reducer, side-effect
            // factory and initial empty state are created fresh here.
            OnboardingViewModel(
                resultFactory = OnboardingActionProcessor(
                    dependencies.sharedPreferences,
                    dependencies.oneIdRepository,
                    dependencies.tokenRepository
                ),
                viewStateFactory = OnboardingReducer(),
                sideEffectFactory = OnboardingSideEffectFactory(),
                exceptionHandler = { exceptionHandler(OnboardingViewModel::class.java.name, it) },
                breadCrumber = dependencies.breadCrumber,
                defaultViewState = OnboardingViewState()
            )
        }.build()
        return ViewModelProvider(activity, factory).get(OnboardingViewModel::class.java)
    }

    /**
     * Returns a new view on every call; the component's cached provider keeps it to one per
     * screen.
     */
    fun provideOnboardingView(
        activity: ComponentActivity,
        exceptionHandler: (String, Throwable) -> Unit,
        activityHelper: ActivityHelper,
    ): OnboardingView =
        OnboardingView(
            activity.savedStateRegistry,
            { exceptionHandler(OnboardingView::class.java.name, it) },
            activityHelper
        )

    /**
     * The home navigator is built on this activity, so home is opened from the onboarding
     * activity, which the handler then finishes.
     */
    fun createSideEffectHandler(activity: ComponentActivity, activityHelper: ActivityHelper): EffectHandler =
        OnboardingSideEffectHandler(HomeIntentFactory(activity), activityHelper)
}
