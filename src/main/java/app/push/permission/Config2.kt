package app.push.permission

import android.content.SharedPreferences
import platform.AlertHelper

/**
 * The home alerts' permission settings: whether the location alert may be offered
 * ([locationAlertEnabled]), the helper that checks the permissions, and the preferences that
 * remember which alerts were offered.
 */
class Config2(
    val locationAlertEnabled: Boolean,
    val permissionsHelper: AlertHelper,
    val sharedPreferences: SharedPreferences
)
