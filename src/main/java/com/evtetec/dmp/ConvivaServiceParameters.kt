package com.evtetec.dmp

/**
 * How the service reports to Conviva: the account's [customerKey], the [gatewayUrl] to report to
 * (null for Conviva's default), the [platform] the sessions run on and whether this is a
 * [production] build.
 */
data class ConvivaServiceParameters(
    val customerKey: String,
    val gatewayUrl: String?,
    val platform: PlaybackSession.Platform,
    val production: Boolean,
)
