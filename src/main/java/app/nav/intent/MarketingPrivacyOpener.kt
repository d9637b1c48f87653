/*
 * Handles the MarketingPrivacy action by asking MarketingPrivacyService to open its screen from
 * the held activity; the action's arguments are not read.
 */
package app.nav.intent

import android.app.Activity
import com.evtetec.libmarketingprivacy.MarketingPrivacyService
import navigation.MarketingPrivacyNavigator
import navigation.NavigationAction

class MarketingPrivacyOpener(private val activity: Activity, private val marketingPrivacyService: MarketingPrivacyService) : MarketingPrivacyNavigator {

    override fun navigate(arguments: NavigationAction.MarketingPrivacy) {
        marketingPrivacyService.openMarketingPrivacy(activity)
    }
}
