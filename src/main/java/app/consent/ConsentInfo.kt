package app.consent

/**
 * Whom the consent platform records the user's choices under: [consentId] (the signed-in account's
 * consent id, or the device's SWID), where that id comes from ([consentSource], "DeviceId" while
 * signed out) and the account's consent model when the identity service gave one.
 */
data class ConsentInfo(
    val consentId: String?,
    val consentSource: String?,
    val consentModel: String?,
)
