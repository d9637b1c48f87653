package com.evtetec.dmp.sgai

import com.evtetec.dmp.sgai.amp.AssetSession
import com.evtetec.dmp.sgai.amp.InterstitialSession
import io.reactivex.Completable

/**
 * Decides whether an interstitial counts as watched (so that its grace period starts), from how each
 * of its assets ended.
 */
internal interface GracePeriodValidator {
    /** True when every main asset of [interstitialSession] played or failed, and at least one played. */
    fun shouldTrigger(interstitialSession: InterstitialSession): Boolean

    /** Follows how [remoteSession]'s asset ends; completes when the session's subjects do. */
    fun observeAssetSession(remoteSession: AssetSession): Completable

    /** Forgets how the assets of [interstitialSession] ended. */
    fun resetStatus(interstitialSession: InterstitialSession)
}
