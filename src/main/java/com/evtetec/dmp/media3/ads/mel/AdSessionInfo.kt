package com.evtetec.dmp.media3.ads.mel

import com.evtetec.dmp.sgai.amp.AssetSession
import com.evtetec.dmp.sgai.amp.data.InterstitialType
import com.jalnovo.sdk.pqoe.models.AdPodFetchedEventArgs

/**
 * What the playback-quality reports know of the ad session behind an ad group: the fetched pod,
 * the sessions of its assets, its midroll index (null outside an interstitial) and its kind.
 */
data class AdSessionInfo(
    val adPodFetchedEventArgs: AdPodFetchedEventArgs?,
    val assetSessions: List<AssetSession>?,
    val midrollIndex: Int?,
    val interstitialType: InterstitialType,
)
