package app.nav.intent

import android.app.Activity
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory
import navigation.ActivityIntentNavigator
import navigation.FollowRacesNavigator
import navigation.NavigationAction

/**
 * Opens the races to follow; the action carries nothing to read, the layout comes from the
 * endpoint map.
 */
class FollowRacesIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.ElectionsFollowRaces>(
        activity = activity,
        intentProducer = { IntentFactory.create(activity, LayoutScreens.FOLLOW_RACES, ArgumentsHolder.ArticleIdArgument(""), null) },
    ),
    FollowRacesNavigator
