/*
 * Turns podcast actions into fullscreen audio intents, capturing the brand name at construction so
 * every intent from one instance carries that brand.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import media.audio.intents.createIntent as createFullscreenAudioIntent
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.PresenterComponent

class BrandPodcastIntentFactory(
    activity: Activity,
    brandName: String
) : ActivityIntentNavigator<NavigationAction.Podcast>(activity, { createIntent(activity, brandName, it) }), PresenterComponent {
    private companion object {
        /**
         * Passes the action id with the fixed string "podcast" and a one-entry map from "brand" to
         * the constructor's brand name.
         */
        fun createIntent(
            activity: Activity,
            brandName: String,
            action: NavigationAction.Podcast
        ): Intent =
            createFullscreenAudioIntent(
                activity,
                action.id,
                "podcast",
                mapOf(
                    "brand" to brandName
                )
            )
    }
}
