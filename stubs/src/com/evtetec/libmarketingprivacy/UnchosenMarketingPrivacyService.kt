// Stand-in for the maker's marketing privacy SDK (com.evtetec.libmarketingprivacy), which no registry serves: the consent platform is not here.
package com.evtetec.libmarketingprivacy

import android.app.Activity
import app.consent.ConsentDefaults
import app.consent.ConsentSource
import io.reactivex.Observable

/** The consent as the platform reports it before the user has chosen: nothing known; its screen is not here to open. */
class UnchosenMarketingPrivacyService : MarketingPrivacyService {
    override fun openMarketingPrivacy(activity: Activity) = Unit

    override fun observeConsent(): Observable<ConsentSource> = Observable.just(ConsentDefaults.defaultConfig)
}
