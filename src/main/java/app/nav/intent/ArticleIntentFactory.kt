package app.nav.intent

import android.app.Activity
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory
import navigation.ActivityIntentNavigator
import navigation.ArticleEntityNavigator
import navigation.NavigationAction

/**
 * Opens the article screen on the action's article id; whether its inline video starts muted goes
 * along as ARGUMENT_INLINE_VIDEO_MUTED.
 */
class ArticleIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Article>(
        activity = activity,
        intentProducer = { action ->
            IntentFactory.create(activity, LayoutScreens.ARTICLE, ArgumentsHolder.ArticleIdArgument(action.id), null)
                .putExtra("ARGUMENT_INLINE_VIDEO_MUTED", action.inlineVideoMuted)
        },
    ),
    ArticleEntityNavigator
