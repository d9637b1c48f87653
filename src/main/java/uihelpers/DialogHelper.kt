package uihelpers

import activityhelper.ActivityHelper
import android.app.Activity
import android.app.AlertDialog
import app.R
import helpers.StringHelper

/**
 * The dialogs a screen shows over its activity.
 */
class DialogHelper(
    private val activity: Activity,
    private val activityHelper: ActivityHelper,
    private val stringHelper: StringHelper,
) {

    /**
     * Tells the user that the screen stopped working after an error its MVI cycle could not handle
     * (see app.di4.MviModule); the cycle has ended, so confirming closes the screen.
     */
    fun showUnhandledExceptionDialog() {
        AlertDialog.Builder(activity)
            .setTitle(stringHelper.getString(R.string.unhandled_exception_dialog_title))
            .setMessage(stringHelper.getString(R.string.unhandled_exception_dialog_message))
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> activityHelper.finishActivity() }
            .show()
    }
}
