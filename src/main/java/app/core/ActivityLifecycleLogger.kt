package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logging.Logger

/**
 * The activity lifecycle callbacks that the service subcomponent hands to the Application: each
 * activity's lifecycle steps go to the app's log, as the Application's identity changes do.
 */
class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {

    private fun log(activity: Activity, step: String) {
        Logger.current().debug("Activity ${activity.javaClass.simpleName} $step")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log(activity, "created")

    override fun onActivityStarted(activity: Activity) = log(activity, "started")

    override fun onActivityResumed(activity: Activity) = log(activity, "resumed")

    override fun onActivityPaused(activity: Activity) = log(activity, "paused")

    override fun onActivityStopped(activity: Activity) = log(activity, "stopped")

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = log(activity, "saved its state")

    override fun onActivityDestroyed(activity: Activity) = log(activity, "destroyed")
}
