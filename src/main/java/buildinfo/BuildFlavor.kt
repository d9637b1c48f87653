package buildinfo

import android.app.Application
import android.content.pm.ApplicationInfo

/** Which build the app is. */
object BuildFlavor {

    /** Whether the running app is a debuggable (debug) build. */
    @JvmStatic
    fun isDebug(): Boolean {
        val application = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Application?
        return application != null && application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
