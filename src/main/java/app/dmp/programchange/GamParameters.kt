package app.dmp.programchange

import com.evtetec.dmp.PlaybackSession
import app.config2.GamRequestData

/**
 * A null ad unit or context address becomes an empty string.
 */
fun GamRequestData.toGamParameters() =
    PlaybackSession.GamParameters(
        isPlayerAutoplay = autoPlay,
        isPlayerMuted = muted,
        adUnitCode = adUnit ?: "",
        contextUrl = url ?: "",
        affiliateStationCode = channel,
    )
