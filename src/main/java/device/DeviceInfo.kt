package device

import android.content.Context

/** What kind of device the app runs on. */
class DeviceInfo(private val context: Context) {
    /** A tablet: the screen's smallest side is at least 600 dp. */
    val isTablet: Boolean
        get() = context.resources.configuration.smallestScreenWidthDp >= 600

    /** The device as the players' tracking reports it: maker, model, Android version and form. */
    val info: Map<String, String>
        get() = mapOf(
            "manufacturer" to android.os.Build.MANUFACTURER,
            "model" to android.os.Build.MODEL,
            "osVersion" to android.os.Build.VERSION.RELEASE,
            "deviceType" to if (isTablet) "tablet" else "phone",
        )
}
