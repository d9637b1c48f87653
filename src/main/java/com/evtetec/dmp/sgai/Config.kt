/*
 * Holds immutable settings, each with a default, for beacon and pod-resolve timeouts, live ad
 * insertion, grace periods, short-asset filtering, slug duration and allowed creatives. Variants
 * can be made with the data class copy().
 */
package com.evtetec.dmp.sgai

data class Config(
    val beaconConnectionTimeout: Long = 10_000,
    val beaconResponseTimeout: Long = 10_000,
    val enabled: Boolean = true,
    val enableLiveDAI: Boolean = true,
    val gracePeriod: Long = 45_000,
    val gracePeriodDecisionLeadTime: Long = 5_000,
    val podResolveConnectionTimeout: Long = 10_000,
    val podResolveLeadTime: Long = 30_000,
    val podResolveResponseTimeout: Long = 10_000,
    val filterOutShortAssetForEAC3: Boolean = true,
    val shortAssetDurationThreshold: Long = 3000, // 3 seconds
    val slugDuration: String? = null,
    val allowedCreatives: List<String> = emptyList()
)
