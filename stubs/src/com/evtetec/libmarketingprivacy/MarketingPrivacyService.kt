// Stand-in for the maker's marketing privacy SDK (com.evtetec.libmarketingprivacy), which no registry serves: only the members the app calls.
package com.evtetec.libmarketingprivacy

import android.app.Activity

/** The user's marketing privacy (consent) choices, and the screen where they make them. */
interface MarketingPrivacyService {
    /** Opens the marketing privacy screen over [activity]. */
    fun openMarketingPrivacy(activity: Activity)
}
