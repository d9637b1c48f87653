package alerts

import android.Manifest
import android.net.Uri
import app.push.permission.Config2
import app.push.permission.NotificationMode
import app.repository.DataSource2
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * The status of the home alerts that ask for a permission. [load] gives the link of the next alert
 * to offer: the push alert while notifications are off, then the location alert (when [config]
 * allows it) while location isn't granted; an alert is offered once, after the alert screen has
 * [save]d its type (a [NotificationMode] value).
 */
class PermissionAlertsDataSource(private val config: Config2) : DataSource2 {

    override fun save(item: String): Completable = Completable.fromAction {
        config.sharedPreferences.edit().putBoolean(shownKey(item), true).apply()
    }

    override fun load(): Maybe<Uri> = Maybe.fromCallable { nextAlert()?.let(::alertUri) }

    private fun nextAlert(): NotificationMode? {
        val helper = config.permissionsHelper
        return when {
            !helper.areNotificationsEnabled() && !wasShown(NotificationMode.PUSH) -> NotificationMode.PUSH
            config.locationAlertEnabled && !wasShown(NotificationMode.LOCATION) &&
                !helper.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) -> NotificationMode.LOCATION
            else -> null
        }
    }

    private fun wasShown(mode: NotificationMode) = config.sharedPreferences.getBoolean(shownKey(mode.value), false)

    private fun shownKey(type: String) = "home_alert_shown_$type"

    /** The alert screen's link in the app's scheme, with the alert's type. */
    private fun alertUri(mode: NotificationMode): Uri =
        Uri.Builder().scheme("newsapp").authority("homeAlert").appendQueryParameter("type", mode.value).build()
}
