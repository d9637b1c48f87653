package app.nav.intent

import android.app.Activity
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.TopicNavigator

/**
 * Opens the topic's layout screen on the action's topic id.
 */
class TopicIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Topic>(
        activity = activity,
        intentProducer = { action ->
            IntentFactory.create(activity, LayoutScreens.TOPIC, ArgumentsHolder.ArticleIdArgument(action.id), null)
        },
    ),
    TopicNavigator
