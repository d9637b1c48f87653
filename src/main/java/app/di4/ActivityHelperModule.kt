/*
 * Factory methods for activity-scoped helpers. provideActivityHelper wraps a ComponentActivity,
 * and provideDialogHelper combines an Activity with that ActivityHelper and a StringHelper into a
 * DialogHelper.
 */
package app.di4

import android.app.Activity
import androidx.activity.ComponentActivity
import helpers.StringHelper
import activityhelper.ActivityHelper
import uihelpers.DialogHelper

class ActivityHelperModule {

    fun provideDialogHelper(
        activity: Activity,
        activityHelper: ActivityHelper,
        stringHelper: StringHelper
    ): DialogHelper {
        return DialogHelper(activity, activityHelper, stringHelper)
    }

    fun provideActivityHelper(activity: ComponentActivity): ActivityHelper {
        return ActivityHelper(activity)
    }
}
