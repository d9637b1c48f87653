package app.nav.intent

import android.app.Activity
import media.audio.intents.createIntent as createFullscreenAudioIntent
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.PodcastEpisodeNavigator

/**
 * Opens the episode in the full-screen audio player, as podcast media.
 */
class PodcastEpisodeIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.PodcastEpisode>(
        activity = activity,
        intentProducer = { action -> createFullscreenAudioIntent(activity, action.uuid, "podcast", null) },
    ),
    PodcastEpisodeNavigator
