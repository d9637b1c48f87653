package activityhelper

import android.app.Activity
import android.content.Context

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
}
