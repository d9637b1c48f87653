/*
 * Turns a stream of identity profiles into a stream of application contexts, one per emitted
 * profile. Each context joins the fixed params with the profile, the notification setting and the
 * default locale.
 */
package app.context2

import helpers.NotificationHelper

import com.evtetec.identity.oneid.OneIdProfile

import io.reactivex.Observable

import java.util.Locale

object ApplicationContextMapper {

    fun createAppContextStream(
        notificationHelper: NotificationHelper,
        oneIdProfile: Observable<OneIdProfile>,
        appContextParams: AppContextParams
    ): Observable<ApplicationTelxContext> {
        // map emits one context for each profile, and errors and completion from the profile
        // stream pass through unchanged.
        return oneIdProfile.map(
            createApplicationContext(appContextParams, notificationHelper)
        )
    }

    /**
     * The notification flag and Locale.getDefault() are read inside the lambda, so each profile
     * emission sees their values at that moment, not at stream creation.
     */
    private fun createApplicationContext(
        appContextParams: AppContextParams,
        notificationHelper: NotificationHelper
    ): (t: OneIdProfile) -> ApplicationTelxContext =
        { profile ->
            ApplicationTelxContext(
            legacyUser = appContextParams.legacyUser,
            notificationsEnabled = notificationHelper.notificationsEnabled(),
            locale = Locale.getDefault(),
            appName = appContextParams.appName,
            appBuild = appContextParams.appBuild,
            appVersion = appContextParams.appVersion,
            profile = profile
        )}
}
