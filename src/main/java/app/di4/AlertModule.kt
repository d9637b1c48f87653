/*
 * Builds an AlertHelper from an AppCompatActivity, the activity helper, the string helper and the
 * DialogHelper the caller supplies, so alerts share that dialog helper.
 */
package app.di4

import androidx.appcompat.app.AppCompatActivity
import helpers.StringHelper
import activityhelper.ActivityHelper
import uihelpers.AlertHelper
import uihelpers.DialogHelper

class AlertModule {

    fun provideAlertHelper(
        activity: AppCompatActivity,
        activityHelper: ActivityHelper,
        stringHelper: StringHelper,
        dialogHelper: DialogHelper
    ): AlertHelper {
        return AlertHelper(activity, activityHelper, stringHelper, dialogHelper)
    }
}
