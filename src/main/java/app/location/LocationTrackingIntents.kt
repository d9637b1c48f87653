/*
 * Builds an explicit Intent that names the location tracking activity by a fixed class name and
 * suppresses its launch animation.
 */
package app.location

import android.content.Context
import android.content.Intent

object LocationTrackingIntents {

    fun locationTrackingIntent(context: Context) = Intent().setClassName(context, "com.evtetec.velmedex.location.LocationTrackingActivity").apply {
        flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    }
}
