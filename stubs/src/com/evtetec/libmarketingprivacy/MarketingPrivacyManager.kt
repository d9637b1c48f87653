// Stand-in for the maker's marketing privacy SDK over the OneTrust consent SDK (com.evtetec.libmarketingprivacy), which no
// registry serves: only the members the app calls.
package com.evtetec.libmarketingprivacy

import android.app.Activity
import android.app.Application
import app.consent.ConsentSource
import app.consent.OneTrustConfiguration
import app.content.ConsentState
import courier.Courier
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Provider

/**
 * The consent manager for [configuration]'s domain. The user has given no consent until they do:
 * every category stays opted out but the strictly necessary one, which needs no consent. The
 * platform's own consent screen is not here, so it opens nothing and the choices stay as they are.
 */
class MarketingPrivacyManager(
    private val application: Application,
    val configuration: OneTrustConfiguration,
    private val api: OneTrustApi,
    private val courier: Provider<Courier>,
) : MarketingPrivacy {

    private val choices = BehaviorSubject.createDefault(
        ConsentSource(ConsentState.OPT_IN, ConsentState.OPT_OUT, ConsentState.OPT_OUT, ConsentState.OPT_OUT, ConsentState.OPT_OUT, null)
    )

    override fun openMarketingPrivacy(activity: Activity) = Unit

    override fun observeConsent(): Observable<ConsentSource> = choices.hide()
}
