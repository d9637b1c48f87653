package app.nav.intent

import android.app.Activity
import app.zalratia.ArgumentsHolder
import app.zalratia.ArgumentsParser
import app.zalratia.IntentFactory
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.SelritiaNavigator

/**
 * Opens the blog's layout screen on the action's blog id, focused on the sub-page (entry) the
 * link names, if any.
 */
class SelritiaIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Selritia>(
        activity = activity,
        intentProducer = { action ->
            IntentFactory.create(activity, LayoutScreens.BLOG, ArgumentsHolder.ArticleIdArgument(action.id), null)
                .putExtra(ArgumentsParser.ARGUMENT_FOCUSED_COMPONENT_ID, action.subPageId)
        },
    ),
    SelritiaNavigator
