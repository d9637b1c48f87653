package com.evtetec.dmp.sgai.amp.data

import com.evtetec.dmp.sgai.AdConst

/**
 * What a live ad break's tag says about it: the kind of avail ([type]), the break's index in the
 * program and the kind of content that fills it.
 */
class InterstitialLivePayload internal constructor(
    internal val type: AdConst.Types,
    val adBreakIndex: Int,
    val contentType: ContentType,
) {
    override fun toString(): String = "InterstitialLivePayload(type=$type, adBreakIndex=$adBreakIndex, contentType=$contentType)"
}
