// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package privacy

import app.config2.GamRequestData
import com.jalnovo.sdk.advertising.PrivacyOptOut

object PrivacyOptOutMapper {
    /** An ad request that asks for no personalised ads (GDPR without consent) opts out. */
    fun map(gamRequest: GamRequestData): PrivacyOptOut = if (gamRequest.gdpr && !gamRequest.iabConsent) PrivacyOptOut.YES else PrivacyOptOut.NO
}
