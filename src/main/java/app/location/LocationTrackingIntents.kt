package app.location

import android.content.Context
import android.content.Intent
import com.evtetec.velmedex.location.LocationTrackingActivity

object LocationTrackingIntents {

    fun locationTrackingIntent(context: Context) = Intent(context, LocationTrackingActivity::class.java).apply {
        // Assigning flags replaces any that are already set, so only no-animation applies.
        flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    }
}
