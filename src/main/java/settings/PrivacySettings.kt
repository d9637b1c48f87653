package settings

import app.consent.ConsentSource
import app.consent.CookieCategory
import com.evtetec.libmarketingprivacy.MarketingPrivacyService
import io.reactivex.Observable

/**
 * The app's privacy settings as it hands them to the marketing privacy SDK's screen
 * (app.privacy.PrivacyActivityInjector): the user's consent choices, then each change, and where
 * the screen saves a choice.
 */
interface PrivacySettings {
    fun consent(): Observable<ConsentSource>

    fun choose(category: CookieCategory, optIn: Boolean)
}

/** The privacy settings of the privacy SDK's [service]. */
fun PrivacySettings(service: MarketingPrivacyService) = object : PrivacySettings {
    override fun consent() = service.observeConsent()

    override fun choose(category: CookieCategory, optIn: Boolean) = service.saveConsent(category, optIn)
}
