package xm

import android.app.Activity
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import courier.Courier
import errorevents.NonFatalExceptionEvent
import io.reactivex.Maybe
import versioncheck.ApplicationVersionCheckService

/**
 * The launch version check over Google Play's in-app updates: asks the store for the app's update
 * info and, when [appUpdateDependency] counts the update as required, emits the navigation that
 * hands the info to [updateCallBack]. Completes empty otherwise. A failed store request is posted
 * on the [courier] as non-fatal and passed on as the error.
 */
class GoogleAppUpdateManager(
    private val applicationContext: Context,
    private val courier: Courier,
    private val appUpdateDependency: AppUpdateDependency,
    private val appGoogleUpdateManagerFactory: AppUpdateManagerFactory,
    private val updateCallBack: (Activity, AppUpdateInfo) -> Unit
) : ApplicationVersionCheckService {

    override fun check(): Maybe<Activity.() -> Unit> =
        Maybe.create<AppUpdateInfo> { emitter ->
            appGoogleUpdateManagerFactory.create(applicationContext).appUpdateInfo
                .addOnSuccessListener { emitter.onSuccess(it) }
                .addOnFailureListener { emitter.onError(it) }
        }
            .doOnError { courier.send(NonFatalExceptionEvent("App update check failed.", it)) }
            .filter(appUpdateDependency::isUpdateRequired)
            .map { appUpdateInfo -> { updateCallBack(this, appUpdateInfo) } }
}
