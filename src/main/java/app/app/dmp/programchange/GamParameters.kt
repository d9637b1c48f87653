package app.dmp.programchange

import com.evtetec.dmp.PlaybackSession
import app.config2.GamRequestData

/**
 * Null restriction flags count as false. A null adUnit or npaPayload becomes an empty string.
 */
fun GamRequestData.toGamParameters() =
    PlaybackSession.GamParameters(
        isLatLongRestricted = latLongRestricted == true,
        isPersonalizedAdRestricted = personalizedAdRestricted == true,
        adUnit = adUnit ?: "",
        npaPayload = npaPayload ?: "",
        customTargeting = customTargeting,
    )
