// Stand-in for the maker's marketing privacy SDK over the OneTrust consent SDK (com.evtetec.libmarketingprivacy), which no
// registry serves: only the members the app calls. The consent platform is not here: the choices are kept on the device.
package com.evtetec.libmarketingprivacy

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import app.consent.ConsentDefaults
import app.consent.ConsentSource
import app.consent.CookieCategory
import app.consent.OneTrustConfiguration
import app.content.ConsentState
import courier.Courier
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import privacy.ConsentEvent
import javax.inject.Provider

/**
 * The consent manager for [configuration]'s domain. It reports the choices the user has saved (kept
 * in the app's preferences, by category id), each category "not known" until one is saved; each
 * saved choice is reported to the consent stream and, as a [ConsentEvent], on the [courier].
 */
class MarketingPrivacyManager(
    private val application: Application,
    val configuration: OneTrustConfiguration,
    private val api: OneTrustApi,
    private val courier: Provider<Courier>,
) : MarketingPrivacy {

    private val saved = application.getSharedPreferences("marketing_privacy", Context.MODE_PRIVATE)

    private val choices = BehaviorSubject.createDefault(
        CookieCategory.values().fold(ConsentDefaults.defaultConfig) { choices, category ->
            saved.getString(category.id, null)?.let { choices.withChoice(category, ConsentState.valueOf(it)) } ?: choices
        }
    )

    override fun openMarketingPrivacy(activity: Activity) =
        activity.startActivity(Intent(activity, MarketingPrivacyActivity::class.java))

    override fun observeConsent(): Observable<ConsentSource> = choices.hide()

    @Synchronized
    override fun saveConsent(category: CookieCategory, optIn: Boolean) {
        val state = if (optIn) ConsentState.OPT_IN else ConsentState.OPT_OUT
        saved.edit().putString(category.id, state.name).apply()
        val before = choices.value!!
        val now = before.withChoice(category, state)
        choices.onNext(now)
        courier.get().send(ConsentEvent(now, before))
    }

    private fun ConsentSource.withChoice(category: CookieCategory, state: ConsentState) = when (category) {
        CookieCategory.STRICTLY_NECESSARY -> copy(strictlyNecessary = state)
        CookieCategory.PERFORMANCE -> copy(performance = state)
        CookieCategory.FUNCTIONAL -> copy(functional = state)
        CookieCategory.TARGETING -> copy(targeting = state)
        CookieCategory.SOCIAL_MEDIA -> copy(socialMedia = state)
    }
}
