package pipsupport

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi

/** Picture-in-picture for an activity, on devices that have it. */
object PipSupport {

    /** Whether [activity] is shown in picture-in-picture now. */
    fun isInPip(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode

    /**
     * Hands the system the params that [activity] enters picture-in-picture with (its source rect,
     * aspect ratio and, from Android 12, whether it enters by itself when the user leaves it).
     * Devices without picture-in-picture are left alone.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun enterPip(activity: Activity, params: () -> PictureInPictureParams) {
        if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            activity.setPictureInPictureParams(params())
        }
    }
}
