package app.config2

import app.content.ConsentState

/**
 * Privacy and consent values for advertising.
 */
data class PrivacyAdInfo(
    val privacyVersion: Int = 1,
    val privacyNotice: Boolean? = null,
    val privacyLspaTransaction: Boolean? = null,
    val usPrivacy: String? = null,
    val targetingConsentStatus: ConsentState? = null,
    val additionalConsent: String? = null
)
