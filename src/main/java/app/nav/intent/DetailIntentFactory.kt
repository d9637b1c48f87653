/*
 * Maps a Detail action onto createDetailIntent, forwarding contentId, contentType, title and
 * sourceUrl in that order together with the activity, as ActivityIntentNavigator's intent
 * producer.
 */
package app.nav.intent

import android.app.Activity
import detail.createDetailIntent
import navigation.ActivityIntentNavigator
import navigation.DetailNavigator
import navigation.NavigationAction

class DetailIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Detail>(
        activity = activity,
        intentProducer = { navigationAction -> with(activity) { createDetailIntent(this, navigationAction.contentId, navigationAction.contentType, navigationAction.title, navigationAction.sourceUrl) } },
    ),
    DetailNavigator
