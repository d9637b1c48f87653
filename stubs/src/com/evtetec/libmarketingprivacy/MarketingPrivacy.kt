// Stand-in for the maker's marketing privacy SDK (com.evtetec.libmarketingprivacy), which no registry serves: only the members the app calls.
package com.evtetec.libmarketingprivacy

/** The marketing privacy SDK's consent manager, as its setup hands it out: the privacy service. */
interface MarketingPrivacy : MarketingPrivacyService
