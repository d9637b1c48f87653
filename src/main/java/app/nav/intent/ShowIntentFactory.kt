package app.nav.intent

import android.app.Activity
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.ShowNavigator

/**
 * Opens the show's entity screen on the action's show id.
 */
class ShowIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Show>(
        activity = activity,
        intentProducer = { action ->
            IntentFactory.create(activity, LayoutScreens.SHOW, ArgumentsHolder.ArticleIdArgument(action.id), null)
        },
    ),
    ShowNavigator
