package xm

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Says which of the store's updates the launch check counts as required, so that the user is sent
 * to the update screen before going on.
 */
fun interface AppUpdateDependency {
    fun isUpdateRequired(appUpdateInfo: AppUpdateInfo): Boolean

    companion object {
        /**
         * An update counts when the store offers one (or one started earlier is still pending) and
         * allows it as an immediate update.
         */
        @JvmField
        val IMMEDIATE = AppUpdateDependency { appUpdateInfo ->
            (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
                appUpdateInfo.updateAvailability() ==
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        }
    }
}
