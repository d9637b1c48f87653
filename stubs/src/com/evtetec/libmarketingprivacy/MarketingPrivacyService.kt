// Stand-in for the maker's marketing privacy SDK (com.evtetec.libmarketingprivacy), which no registry serves: only the members the app calls.
package com.evtetec.libmarketingprivacy

import android.app.Activity
import app.consent.ConsentSource
import app.consent.CookieCategory
import io.reactivex.Observable
import io.reactivex.Single

/** The user's marketing privacy (consent) choices, and the screen where they make them. */
interface MarketingPrivacyService : app.privacy.PrivacyDataSource {

    /** The consent the ads of a stream are requested with, once. */
    override fun observeResult(): Single<ConsentSource> = consentSingle()

    /** No additional (Google) consent string is kept. */
    override fun getLabel(): String = ""

    /** The US privacy string: the user's opt-out doesn't apply here ("1---"). */
    override fun getKey(): String = "1---"

    /** Opens the marketing privacy screen over [activity]. */
    fun openMarketingPrivacy(activity: Activity)

    /** The current consent choices, then each change. */
    fun observeConsent(): Observable<ConsentSource>

    fun consentStatus(): Observable<ConsentSource> = observeConsent()

    /** The current consent choices. */
    fun consentSingle(): Single<ConsentSource> = observeConsent().firstOrError()

    /** Saves the user's choice for [category]: opted in or out. */
    fun saveConsent(category: CookieCategory, optIn: Boolean)
}
