package platform

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import resources.R

/** Tells which of the permissions that the home alerts ask for the user has already given. */
class AlertHelper(private val context: Context) {

    /** Whether the app may post notifications. */
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Whether [permission] (a Manifest.permission name) is granted. */
    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Tells the user, in a dialog drawn in [theme], that no home alert is waiting; [onDismiss] runs
     * however the dialog goes away.
     */
    fun showThemedDialog(theme: Int, onDismiss: () -> Unit) {
        AlertDialog.Builder(context, theme)
            .setMessage(R.string.home_alert_none)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }

    /**
     * Tells the user, in a dialog drawn in [theme], that the home alerts could not be loaded; the
     * dialog can't be cancelled, and [onClose] runs when its close button is pressed.
     */
    fun showThemedDialogOnClose(theme: Int, onClose: () -> Unit) {
        AlertDialog.Builder(context, theme)
            .setMessage(R.string.home_alert_failed)
            .setCancelable(false)
            .setPositiveButton(R.string.home_alert_close) { _, _ -> onClose() }
            .show()
    }
}
