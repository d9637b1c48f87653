package uihelpers

import activityhelper.ActivityHelper
import androidx.appcompat.app.AppCompatActivity
import helpers.StringHelper

/**
 * The alerts a screen shows over its [activity], in its strings, through its [dialogHelper]; the
 * [activityHelper] closes the screen when an alert asks it to. No screen shows one through it yet,
 * so it declares no alert of its own.
 */
class AlertHelper(
    val activity: AppCompatActivity,
    val activityHelper: ActivityHelper,
    val stringHelper: StringHelper,
    val dialogHelper: DialogHelper,
)
