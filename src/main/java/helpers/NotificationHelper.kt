package helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/** Whether the app's notifications reach the user. */
class NotificationHelper(private val context: Context) {

    /** Whether the user has left the app's notifications on in the system settings. */
    fun notificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Whether a notification posted now would show: enabled, and (Android 13 on) the permission granted. */
    fun canShowNotifications(): Boolean =
        notificationsEnabled() && (
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            )
}
