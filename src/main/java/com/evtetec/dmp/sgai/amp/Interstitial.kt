package com.evtetec.dmp.sgai.amp

import com.evtetec.dmp.sgai.amp.data.InterstitialLivePayload
import com.evtetec.dmp.sgai.amp.data.InterstitialType
import com.evtetec.dmp.sgai.amp.data.SeekableState
import media.InsertionMethod

/**
 * All data that is known about an interstitial.
 */
data class Interstitial(
    /**
     * Interstitial identifier.
     */
    val id: String,

    /**
     * Interstitial type.
     */
    val type: InterstitialType,

    /**
     * Insertion method.
     */
    val insertionMethod: InsertionMethod,

    /**
     * GET the asset list here.
     */
    val assetListUrl: String,

    /**
     * Start position of the interstitial.
     */
    val startPositionMs: Long,

    /**
     * End position of the interstitial, if known.
     */
    var endPositionMs: Long?,

    /**
     * Resolve position.
     */
    val resolvePositionMs: Long?,

    /**
     * Planned duration.
     */
    val plannedDurationMs: Long?,

    /**
     * If we're a midroll, which break index are we in?
     */
    val midrollIndex: Int?,

    /**
     * Live session data.
     */
    val livePayload: InterstitialLivePayload?,

    /**
     * Preserve order of instantiation.
     */
    val order: Int,

    /**
     * Seekable state of the interstitial.
     * NULL = implies unknown
     */
    var seekableState: SeekableState?,
)
