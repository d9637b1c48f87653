package ya

import activityhelper.ActivityHelper
import app.mvi.EffectHandler
import app.mvi.SideEffect
import obbera.ObbeRaSideEffect

/**
 * The alert screen's side effects: when the alert can't be shown ([ObbeRaSideEffect]), the
 * screen finishes.
 */
class AldeRaEffectHandler(private val activityHelper: ActivityHelper) : EffectHandler {

    override fun handle(sideEffect: SideEffect) {
        if (sideEffect is ObbeRaSideEffect) activityHelper.finishActivity()
    }
}
