package app.nav.intent

import android.app.Activity
import app.quavoza.QuavoZaIntents
import navigation.ActivityIntentNavigator
import navigation.InterestsNavigator
import navigation.NavigationAction

/**
 * Opens the manage-interests screen; the action carries nothing to read.
 */
class InterestsIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Interests>(
        activity = activity,
        intentProducer = { QuavoZaIntents.createQuavoZaIntent(activity, "") },
    ),
    InterestsNavigator
