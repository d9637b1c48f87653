package app.consent

import io.reactivex.Observable

/**
 * What the consent platform (OneTrust) starts with: the app's domain id and the location its
 * data is fetched from, the language and country to show, the theme of its screens, and the
 * stream of identities ([ConsentInfo]) that the user's choices are recorded under.
 */
data class OneTrustConfiguration(
    val domainId: String,
    val location: String,
    val language: String,
    val theme: OtTheme,
    val consentInfo: Observable<ConsentInfo>,
    val country: String,
)
