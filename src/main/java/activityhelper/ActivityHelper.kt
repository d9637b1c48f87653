package activityhelper

import android.app.Activity
import android.content.Context
import app.nav.intent.LayoutIntentFactory
import navigation.NavigationAction

/**
 * What side-effect handlers do to the activity that hosts their screen.
 */
class ActivityHelper(private val activity: Activity) {

    /**
     * The activity, for views that the screen makes outside its layout (popups, dialogs).
     */
    fun context(): Context = activity

    fun finishActivity() {
        activity.finish()
    }

    /**
     * The app bar's downloads button: opens the downloads page, the layout whose section the app
     * fills itself from its downloads (the custom source "downloads").
     */
    fun onDownloadClick() {
        LayoutIntentFactory(activity).navigate(NavigationAction.Layout("downloads"))
    }
}
