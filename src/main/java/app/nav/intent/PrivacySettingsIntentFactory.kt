package app.nav.intent

import android.app.Activity
import android.content.Intent
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.PrivacySettingsNavigator

/**
 * Opens the privacy settings screen (the marketing privacy SDK's activity, which takes the app's
 * privacy settings), by the class name the manifest gives it.
 */
class PrivacySettingsIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.PrivacySettings>(
        activity = activity,
        intentProducer = {
            Intent().setClassName(activity, "com.evtetec.libmarketingprivacy.MarketingPrivacyActivity")
        },
    ),
    PrivacySettingsNavigator
