package privacy

import app.consent.ConsentSource

/**
 * The user saved new consent choices: [consentStatus] holds the choices now in force, [consent]
 * the ones before, so analytics can tell which categories changed.
 */
data class ConsentEvent(val consentStatus: ConsentSource, val consent: ConsentSource)
