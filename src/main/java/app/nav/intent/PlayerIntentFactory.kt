package app.nav.intent

import android.app.Activity
import android.content.Intent
import app.player.launch.PlayerIntents
import navigation.ActivityIntentNavigator
import navigation.ExtendedPlayerNavigator
import navigation.NavigationAction
import navigation.Radio
import playback.PlaybackTrigger
import time.TimeFormatter

/**
 * Converts a video action into a player intent; the lambda calls the companion because instance
 * members are unavailable during super construction.
 */
class PlayerIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Video>(activity, { action ->
    createIntent(activity, action)
}), Radio, ExtendedPlayerNavigator {
    private companion object {
        /**
         * Arguments are positional and must stay in the order `PlayerIntents.createPlayerIntent`
         * declares. The start type goes through TimeFormatter with `PlaybackTrigger.MANUAL` before
         * being passed.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Video
        ): Intent =
            PlayerIntents.createPlayerIntent(
                activity,
                action.videoId,
                TimeFormatter.format(action.startType, PlaybackTrigger.MANUAL),
                action.playlistId,
                action.containerId,
                action.containerByline,
                action.playerSync,
                action.articleEnterFullscreen,
                action.sourceComponent,
                action.shouldUseContentProvider,
                action.videoTitle,
                action.failFastOnError
            )
    }
}
