package bootstrapeffects

import activityhelper.ActivityHelper
import android.app.Activity
import app.bootstrap.Effect
import app.mvi.EffectHandler
import app.mvi.SideEffect

/**
 * Carries out the splash's side effects: StartActivity runs the navigation chosen by the
 * bootstrap (onboarding, home, a deep link, the update or age check) from the splash activity,
 * then closes the splash so Back doesn't return to it.
 */
class BootstrapSideEffectHandler(
    private val activity: Activity,
    private val activityHelper: ActivityHelper,
) : EffectHandler {

    override fun handle(sideEffect: SideEffect) {
        when (sideEffect) {
            is Effect.StartActivity -> {
                sideEffect.activityNavigation.invoke(activity)
                activityHelper.finishActivity()
            }
        }
    }
}
