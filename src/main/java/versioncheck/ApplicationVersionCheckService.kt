package versioncheck

import android.app.Activity
import io.reactivex.Maybe

/**
 * The check for a newer version of the app, run at launch. check emits the navigation to the
 * update screen when an update is required, and completes empty otherwise.
 */
interface ApplicationVersionCheckService {
    fun check(): Maybe<Activity.() -> Unit>
}
