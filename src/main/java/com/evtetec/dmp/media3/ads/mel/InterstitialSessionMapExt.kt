package com.evtetec.dmp.media3.ads.mel

import com.evtetec.dmp.sgai.amp.Interstitial
import com.evtetec.dmp.sgai.amp.InterstitialSession

/**
 * Skips every interstitial that starts no later than [session] but [session] itself: the viewer
 * went past them, and only the last one before the new position plays.
 */
internal fun Map<Interstitial, SgaiInterstitialSession>.skipAllBut(session: InterstitialSession) {
    values.filter { it !== session && it.interstitial.startPositionMs <= session.interstitial.startPositionMs }
        .forEach { it.skipInterstitial() }
}
