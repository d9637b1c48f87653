package com.evtetec.dmp.media3.ads

import com.evtetec.dmp.BreakInfo
import com.evtetec.dmp.PodPosition
import com.evtetec.dmp.media3.ads.mel.SgaiBreakSession
import com.evtetec.dmp.media3.ads.mel.SgaiInterstitialSession

/** The interstitial as a break of the session's timeline: its pod position and the length of its ads. */
internal fun SgaiInterstitialSession.toBreakInfo(): BreakInfo =
    BreakInfo(id = id, podPosition = interstitial.getPodPosition(), durationMs = totalDurationMs)

/** A live break (always within the content) with its planned length, else the longest it may play. */
internal fun SgaiBreakSession.toBreakInfo(): BreakInfo =
    BreakInfo(id = id, podPosition = PodPosition.MID_ROLL, durationMs = breakData.plannedDurationMs ?: maxDurationMs)
