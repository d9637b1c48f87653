package privacy

/** Told by a [consent.ConsentStore] each time its consent changes, with the value before and after. */
fun interface ConsentListener {
    fun onConsentChanged(previousConsent: Consent, currentConsent: Consent)
}
