/*
 * Reports consent as always granted; clearing, adding or removing listeners and setting consent do
 * nothing, so no listener is ever called.
 */
package consent

import privacy.Consent
import privacy.ConsentListener

class AlwaysGrantedConsentStore : ConsentStore {

    override val consent: Consent
        get() = Consent.GRANTED

    override fun clear() {
    }

    override fun addListener(listener: ConsentListener) {
    }

    override fun removeListener(listener: ConsentListener) {
    }

    override fun setConsent(consent: Consent) {
    }
}
