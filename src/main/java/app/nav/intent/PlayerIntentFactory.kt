package app.nav.intent

import android.app.Activity
import android.content.Intent
import app.player.launch.PlayerIntents
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.Radio
import playback.PlaybackTrigger
import time.TimeFormatter

/**
 * Converts a play action into a player intent; the lambda calls the companion because instance
 * members are unavailable during super construction.
 */
class PlayerIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Play>(activity, { action ->
    createIntent(activity, action)
}), Radio {
    private companion object {
        /**
         * Arguments are positional and must stay in the order `PlayerIntents.createPlayerIntent`
         * declares. The start time is formatted with `PlaybackTrigger.MANUAL` before being passed.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Play
        ): Intent =
            PlayerIntents.createPlayerIntent(
                activity,
                action.mediaId,
                TimeFormatter.format(action.startTime, PlaybackTrigger.MANUAL),
                action.title,
                action.subtitle,
                action.imageUrl,
                action.duration,
                action.brandId,
                action.seriesId,
                action.isLive,
                action.autoPlay,
                action.source
            )
    }
}
