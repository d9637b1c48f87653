/*
 * Builds the app update check service on GoogleAppUpdateManager and supplies it a callback that
 * launches the update flow. The callback is a reference to a private companion function, so the
 * update intent is started only when the manager invokes it with an activity and the update info.
 */
package bootstrap2

import android.app.Activity
import app.di.AppComponent2
import app.di.SessionComponent
import rm.UpdateIntents
import com.google.android.play.core.appupdate.AppUpdateInfo
import xm.AppUpdateManagerFactory
import versioncheck.ApplicationVersionCheckService
import xm.GoogleAppUpdateManager

/**
 * Creates the [ApplicationVersionCheckService] used to check for app updates.
 */
class AppUpdateModule {

    fun createAppUpdateManager(
        activity: Activity,
        telemetrySubcomponent: SessionComponent,
        subcomponent: AppComponent2,
        appGoogleUpdateManagerFactory: AppUpdateManagerFactory
    ): ApplicationVersionCheckService {

        // The application context is passed rather than the activity; the callback receives its
        // own Activity argument when invoked.
        return GoogleAppUpdateManager(
            applicationContext = activity.applicationContext,
            courier = telemetrySubcomponent.response,
            appUpdateDependency = subcomponent.appUpdateDependency,
            appGoogleUpdateManagerFactory = appGoogleUpdateManagerFactory,
            updateCallBack = ::startAppUpdate
        )
    }

    private companion object {

        /**
         * Starts the intent that UpdateIntents builds for the given update info, on the activity
         * supplied at call time.
         */
        private fun startAppUpdate(activity: Activity, appUpdateInfo: AppUpdateInfo) =
            activity.startActivity(UpdateIntents.createIntent(activity, appUpdateInfo))
    }
}
