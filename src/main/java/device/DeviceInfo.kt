package device

import android.content.Context

/** What kind of device the app runs on. */
class DeviceInfo(private val context: Context) {
    /** A tablet: the screen's smallest side is at least 600 dp. */
    val isTablet: Boolean
        get() = context.resources.configuration.smallestScreenWidthDp >= 600
}
