package common

import android.content.Context
import android.content.Intent
import android.os.Process

/**
 * Restarts the app so that settings read once at start-up take effect: opens the launcher
 * activity in a fresh task and ends the current process.
 */
object AppRestarter {

    fun restart(context: Context) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        launchIntent?.component?.let { component ->
            context.startActivity(
                Intent.makeRestartActivityTask(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        Process.killProcess(Process.myPid())
    }
}
