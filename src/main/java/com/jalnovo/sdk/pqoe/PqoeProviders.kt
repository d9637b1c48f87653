package com.jalnovo.sdk.pqoe

import com.jalnovo.sdk.pqoe.models.NetworkType
import com.jalnovo.sdk.pqoe.models.PlaybackMetrics

/** The device's measures that playback-quality events carry. */
interface IPlatformMetricsProvider {
    fun availableCpuPercentage(): Int
    fun availableMemoryMb(): Int
    fun networkType(): NetworkType
}

/** The player's current measures. */
interface IPlaybackMetricsProvider {
    fun getPlaybackMetrics(): PlaybackMetrics
}

/** The clock of a playback-quality session: wall time in milliseconds and a monotonic timestamp. */
interface ITimeProvider {
    fun now(): Long
    fun monotonicTimestamp(): Int
}
