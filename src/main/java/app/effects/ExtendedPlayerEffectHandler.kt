package app.effects

import a1.ExtendedPlayerSideEffect
import activityhelper.ActivityHelper
import app.mvi.EffectHandler
import app.mvi.SideEffect
import navigation.ExtendedPlayerNavigator
import share.ShareHelper

/**
 * Carries out the extended player's side effects: closing the player, sharing the video and
 * opening another video (through the player navigator, which brings this player to the front with
 * the new video as a new intent).
 */
class ExtendedPlayerEffectHandler(
    private val shareHelper: ShareHelper,
    private val navigator: ExtendedPlayerNavigator,
    private val activityHelper: ActivityHelper,
) : EffectHandler {

    override fun handle(sideEffect: SideEffect) {
        when (sideEffect) {
            ExtendedPlayerSideEffect.Close -> activityHelper.finishActivity()
            is ExtendedPlayerSideEffect.Navigate -> navigator.navigate(sideEffect.destination)
            is ExtendedPlayerSideEffect.Share -> shareHelper.shareEntity(sideEffect.text, sideEffect.videoId, ExtendedPlayerEffectHandler::class.java)
        }
    }
}
