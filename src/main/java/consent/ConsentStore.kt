package consent

import privacy.Consent
import privacy.ConsentListener

/** Holds the user's current [Consent] and tells its listeners when it changes. */
interface ConsentStore {
    val consent: Consent
    fun setConsent(consent: Consent)
    fun addListener(listener: ConsentListener)
    fun removeListener(listener: ConsentListener)
    /** Drops every listener. */
    fun clear()
}
