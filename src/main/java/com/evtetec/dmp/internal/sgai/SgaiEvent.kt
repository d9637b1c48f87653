package com.evtetec.dmp.internal.sgai

import com.evtetec.dmp.BreakContentVisualInfo
import com.evtetec.dmp.sgai.amp.AssetSession
import com.evtetec.dmp.sgai.amp.InterstitialSession

/** What happens to server-guided ad insertions as the player plays them; the session's event flow carries these. */
sealed class SgaiEvent {
    data class InsertionPlayEvent(
        val type: InsertionType,
        val adGroupIndex: Int,
        val adIndexInAdGroup: Int,
        val visuals: List<BreakContentVisualInfo>? = null,
    ) : SgaiEvent()

    data class InsertionEndedEvent(val adGroupIndex: Int, val adIndexInAdGroup: Int) : SgaiEvent()

    data class InsertionSkipEvent(val adGroupIndex: Int, val adIndexInAdGroup: Int) : SgaiEvent()

    data class InsertionCancelEvent(val adGroupIndex: Int, val adIndexInAdGroup: Int) : SgaiEvent()

    data class InsertionFailedEvent(val error: AdError) : SgaiEvent()

    /** The break's assets were fetched and can play, in playout order. */
    data class InsertionAssetsReadyEvent(val assetSessionList: List<AssetSession>) : SgaiEvent()

    /** The break's assets couldn't be fetched; content resumes at [resumePositionMs]. */
    data class InsertionAssetFetchErrorEvent(val resumePositionMs: Long) : SgaiEvent()

    data class AllInsertionsCompletedEvent(val adGroupIndex: Int) : SgaiEvent()

    data class BreakCompletedEvent(val resumePositionMs: Long) : SgaiEvent()

    data class BreakSkipEvent(val adGroupIndex: Int) : SgaiEvent()

    data class InterstitialSessionChangedEvent(val interstitialSession: InterstitialSession?) : SgaiEvent()
}

/** Why an inserted asset failed. */
sealed class AdError {
    abstract val exception: Exception

    data class AdPlaybackError(val adGroupIndex: Int, val adIndexInAdGroup: Int, override val exception: Exception) : AdError()
}
