package platform

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import resources.R

/** Tells which of the permissions that the home alerts ask for the user has already given, and asks for them. */
class AlertHelper(private val context: Context) {

    /** Whether the app may post notifications. */
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Whether [permission] (a Manifest.permission name) is granted. */
    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks, in a dialog drawn in [theme], for the location access that a home alert offered;
     * allowing it brings up the system's permission prompt. [onDismiss] runs however the dialog goes.
     */
    fun showThemedDialog(theme: Int, onDismiss: () -> Unit) {
        AlertDialog.Builder(context, theme)
            .setMessage(R.string.home_alert_location)
            .setPositiveButton(R.string.home_alert_allow) { _, _ -> request(Manifest.permission.ACCESS_COARSE_LOCATION) }
            .setNegativeButton(R.string.home_alert_not_now, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }

    /**
     * Asks, in a dialog drawn in [theme] that only its buttons close, for the notifications that a
     * home alert offered: the system's prompt from Android 13 on, the app's notification settings
     * before. [onClose] runs when either button closes it.
     */
    fun showThemedDialogOnClose(theme: Int, onClose: () -> Unit) {
        AlertDialog.Builder(context, theme)
            .setMessage(R.string.home_alert_notifications)
            .setCancelable(false)
            .setPositiveButton(R.string.home_alert_allow) { _, _ ->
                if (Build.VERSION.SDK_INT >= 33) {
                    request(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                onClose()
            }
            .setNegativeButton(R.string.home_alert_not_now) { _, _ -> onClose() }
            .show()
    }

    /**
     * The system's prompt for [permission]; it needs an activity, so other contexts ask nothing. Its
     * answer comes back under the request code that the alert screen reads (aldera.AldeRaModule: 569).
     */
    private fun request(permission: String) {
        (context as? Activity)?.let { ActivityCompat.requestPermissions(it, arrayOf(permission), 569) }
    }
}
