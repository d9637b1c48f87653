package app.nav.intent

import android.app.Activity
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.LayoutNavigator

/**
 * Opens a layout by its id in the layout screen (the one topics use, which loads any layout id).
 */
class LayoutIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Layout>(
        activity = activity,
        intentProducer = { action ->
            IntentFactory.create(activity, LayoutScreens.TOPIC, ArgumentsHolder.ArticleIdArgument(action.id), null)
        },
    ),
    LayoutNavigator
