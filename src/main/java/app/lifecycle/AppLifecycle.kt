package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells whether the app has a started activity, that is whether the user sees it: it counts the
 * activities between onStart and onStop. It registers itself with the application it is given.
 */
class AppLifecycle(application: Application) : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    val isInForeground: Boolean
        get() = startedActivities > 0

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
