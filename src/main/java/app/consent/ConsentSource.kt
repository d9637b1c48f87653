package app.consent

import app.content.ConsentState

/**
 * The user's consent choices: one state per cookie category (the consent platform's groups) and,
 * when the platform gave one, its consent string. ConsentDefaults holds the one where every
 * category is ERROR (nothing known yet).
 */
data class ConsentSource(
    val strictlyNecessary: ConsentState,
    val performance: ConsentState,
    val functional: ConsentState,
    val targeting: ConsentState,
    val socialMedia: ConsentState,
    val consentString: String?,
) {
    /** The state of [category]. */
    fun stateOf(category: CookieCategory): ConsentState = when (category) {
        CookieCategory.STRICTLY_NECESSARY -> strictlyNecessary
        CookieCategory.PERFORMANCE -> performance
        CookieCategory.FUNCTIONAL -> functional
        CookieCategory.TARGETING -> targeting
        CookieCategory.SOCIAL_MEDIA -> socialMedia
    }

    /** The consent that analytics and monitoring (telemetry, Datadog) follow: the performance category. */
    fun consent(): ConsentState = performance

    /** The opt-in that advertising follows: the targeting category. */
    fun status(): ConsentState = targeting
}
