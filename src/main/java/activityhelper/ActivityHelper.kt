package activityhelper

import android.app.Activity

/**
 * What side-effect handlers do to the activity that hosts their screen.
 */
class ActivityHelper(private val activity: Activity) {

    fun finishActivity() {
        activity.finish()
    }
}
