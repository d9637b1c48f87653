package privacyservice

import app.consent.ConsentSource
import com.evtetec.libmarketingprivacy.MarketingPrivacyService
import io.reactivex.Observable
import org.json.JSONObject
import privacy.PrivacyConfiguration

/**
 * The privacy script of web cards from the privacy manager's consent choices: each choice (and
 * each change) gives a script that sets `window.privacyConsent` to the state of every category
 * and the consent string, for the page's own scripts to read.
 */
class PrivacyConfigurationImpl(private val privacyManager: MarketingPrivacyService) : PrivacyConfiguration {

    override fun scripts(): Observable<String> = privacyManager.observeConsent().map(::script)

    private fun script(consent: ConsentSource): String {
        val json = JSONObject()
            .put("strictlyNecessary", consent.strictlyNecessary.name)
            .put("performance", consent.performance.name)
            .put("functional", consent.functional.name)
            .put("targeting", consent.targeting.name)
            .put("socialMedia", consent.socialMedia.name)
            .put("consentString", consent.consentString ?: JSONObject.NULL)
        return "window.privacyConsent = $json;"
    }
}
