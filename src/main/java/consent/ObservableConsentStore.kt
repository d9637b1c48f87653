/*
 * Keeps the current consent in memory and tells registered listeners when setConsent replaces it
 * with a different value. Reads of consent take no lock and see the latest write through the
 * volatile field. Listener changes and updates share the instance lock, so a change made through
 * setConsent notifies listeners in the order they were added.
 */
package consent

import java.util.LinkedList

import privacy.Consent
import privacy.ConsentListener

class ObservableConsentStore(
    consent: Consent,
) : ConsentStore {

    @Volatile
    private var currentConsent: Consent = consent

    override val consent: Consent
        get() = currentConsent

    private val listeners = LinkedList<ConsentListener>()

    /**
     * Drops every listener but keeps the stored consent.
     */
    @Synchronized
    override fun clear() {
        listeners.clear()
    }

    @Synchronized
    override fun addListener(listener: ConsentListener) {
        listeners.add(listener)
    }

    @Synchronized
    override fun removeListener(listener: ConsentListener) {
        listeners.remove(listener)
    }

    @Synchronized
    override fun setConsent(consent: Consent) {
        if (consent == currentConsent) {
            // Consent hasn't changed. Nothing to do.
            return
        }
        // The old value is kept so listeners receive both sides of the change.
        val previousConsent = currentConsent
        currentConsent = consent
        notifyListeners(previousConsent, consent)
    }

    fun notifyListeners(previousConsent: Consent, currentConsent: Consent) {
        for (listener in listeners) {
            listener.onConsentChanged(previousConsent, currentConsent)
        }
    }
}
