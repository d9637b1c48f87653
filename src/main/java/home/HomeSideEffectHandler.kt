/*
 * Turns home-screen side effects into actions. These are finishing the activity, sending a nav tap
 * through the courier, running a deeplink action, or pushing tab events onto the two relays.
 */
package home

import activityhelper.ActivityHelper
import courier.Courier
import deeplink.DeepLinkFactory
import homestate.HomeSideEffect
import app.mvi.EffectHandler
import app.mvi.SideEffect
import mviextensions.asTypeOrNull
import navigation.NavTapEvent
import com.jakewharton.rxrelay2.PublishRelay

class HomeSideEffectHandler(
    private val deepLinkFactory: DeepLinkFactory,
    private val activityHelper: ActivityHelper,
    private val courier: Courier,
    private val reselectTabEventRelay: PublishRelay<Any>,
    private val selectTabEventRelay: PublishRelay<Any>
) : EffectHandler {

    override fun handle(sideEffect: SideEffect) {
        // asTypeOrNull gives null for any side effect that is not a HomeSideEffect, and those fall
        // to the final no-op branch. An OpenDeepLink whose factory returns no action also does
        // nothing.
        when (val s = sideEffect.asTypeOrNull(HomeSideEffect::class)) {
            is HomeSideEffect.Finish -> activityHelper.finishActivity()
            is HomeSideEffect.ReselectTab -> reselectTabEventRelay.accept(AudioFocusMode(s.tab))
            is HomeSideEffect.NavTap -> courier.send(NavTapEvent(s.destination))
            is HomeSideEffect.OpenDeepLink -> deepLinkFactory.createDeepLinkAction(s.deepLink)?.invoke()
            is HomeSideEffect.SelectTab -> selectTabEventRelay.accept(TabSelection(s.tab))
            null -> Unit
        }
    }
}
