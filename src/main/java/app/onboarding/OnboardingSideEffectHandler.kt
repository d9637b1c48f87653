package app.onboarding

import activityhelper.ActivityHelper
import app.mvi.EffectHandler
import app.mvi.SideEffect
import navigation.HomeNavigator
import navigation.NavigationAction

/**
 * Carries out the onboarding screen's side effects: leaving onboarding (completed or dismissed)
 * opens home and closes onboarding, so Back doesn't return to it.
 */
class OnboardingSideEffectHandler(
    private val homeNavigator: HomeNavigator,
    private val activityHelper: ActivityHelper,
) : EffectHandler {

    override fun handle(sideEffect: SideEffect) {
        when (sideEffect) {
            is OnboardingSideEffect.ExitOnboarding, is OnboardingSideEffect.OpenHome -> {
                homeNavigator.navigate(NavigationAction.Home())
                activityHelper.finishActivity()
            }
        }
    }
}
