package aldera

import android.net.Uri
import androidx.core.os.bundleOf
import deeplink.DeepLinkHandler
import navigation.NavigationAction
import navigation.Navigator

/**
 * Takes the home alert's link (`<scheme>://homeAlert?type=<push|location>`, the link that
 * alerts.PermissionAlertsDataSource gives home for the next alert to offer) and opens
 * [AldeRaActivity] with the alert's type in the extra that AldeRaModule reads.
 */
class AldeRaDeepLinkHandler(navigator: Navigator<NavigationAction>) : DeepLinkHandler(navigator) {

    override fun handle(deepLink: Uri): NavigationAction? {
        if (!deepLink.host.equals("homeAlert", ignoreCase = true)) return null
        val type = deepLink.getQueryParameter("type") ?: return null
        return NavigationAction.Launch(AldeRaActivity::class.java, bundleOf(EXTRA_HOME_ALERT_TYPE to type))
    }

    private companion object {
        const val EXTRA_HOME_ALERT_TYPE = "extra_home_alert_type"
    }
}
