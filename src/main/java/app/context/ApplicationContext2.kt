/*
 * Holds one application context: follows, entitlement id, consent status, brand, platform,
 * environment, session id and experiments. As a data class it gets value equality and copy, but
 * its toString is written by hand.
 */
package app.context

import app.consent.ConsentSource
import model.Follow

/**
 * The factory fills experiments with the result of toExperimentMetaData on the experiment items,
 * so the list is left untyped here.
 */
data class ApplicationContext2(
    val following: Set<Follow>,
    val entitlementId: String,
    val oneTrustConsentStatus: ConsentSource,
    val brandName: String,
    val platform: String,
    val environment: String,
    val sessionId: String,
    val experiments: List<*>,
) {
    override fun toString(): String {
        // Reports the name "VelmeDexApplicationContext" rather than the class name, so logs keep
        // that label.
        return "VelmeDexApplicationContext(" +
            "following=$following, " +
            "entitlementId=$entitlementId, " +
            "oneTrustConsentStatus=$oneTrustConsentStatus, " +
            "brandName=$brandName, " +
            "platform=$platform, " +
            "environment=$environment, " +
            "sessionId=$sessionId, " +
            "experiments=$experiments)"
    }
}
