package app.permission

import android.Manifest

/**
 * An Android runtime permission that a screen asks the user for; [name] is the manifest name.
 */
sealed class Permission(val name: String) {

    /** Posting notifications (download progress), asked for from Android 13 on. */
    object PostNotifications : Permission(Manifest.permission.POST_NOTIFICATIONS)
}
