package app.nav.intent

import android.app.Activity
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.PodcastShowNavigator

/**
 * Opens the podcast's entity screen on the action's podcast uuid.
 */
class PodcastShowIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.PodcastShow>(
        activity = activity,
        intentProducer = { action ->
            IntentFactory.create(activity, LayoutScreens.PODCAST, ArgumentsHolder.ArticleIdArgument(action.uuid), null)
        },
    ),
    PodcastShowNavigator
