/*
 * Builds the QuavoZa intent with QuavoZaIntents.createQuavoZaIntent from the activity and a fixed
 * second argument, ignoring the navigation action.
 */
package app.nav.intent

import android.app.Activity
import app.quavoza.QuavoZaIntents
import navigation.ActivityIntentNavigator
import navigation.QuavoZaNavigator
import navigation.NavigationAction

class QuavoZaIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.QuavoZa>(
        activity = activity,
        intentProducer = { with(activity) { QuavoZaIntents.createQuavoZaIntent(this, "") } },
    ),
    QuavoZaNavigator
