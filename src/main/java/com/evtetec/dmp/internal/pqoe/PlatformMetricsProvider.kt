/*
 * Supplies device metrics to the quality-of-experience SDK. Free memory is worked out from the JVM
 * heap, and the CPU figure is a constant. The network type is read through AnalyticsNetworkHelper
 * and converted from the media package's NetworkType to the pqoe package's NetworkType of the same
 * name.
 */
package com.evtetec.dmp.internal.pqoe

import android.content.Context
import com.jalnovo.sdk.media.AnalyticsNetworkHelper
import com.jalnovo.sdk.pqoe.IPlatformMetricsProvider
import com.jalnovo.sdk.pqoe.models.NetworkType

internal class PlatformMetricsProvider(context: Context) : IPlatformMetricsProvider {
    override fun availableCpuPercentage(): Int = 0

    /**
     * The result is max heap minus used heap in decimal megabytes, each truncated separately; for
     * example, max 512,000,000 bytes and used 150,000,000 bytes gives 512 - 150 = 362.
     */
    override fun availableMemoryMb(): Int =
        Runtime.getRuntime().let { rt ->
            val usedHeap = (rt.totalMemory() - rt.freeMemory()) / 1000000L // converting bytes to MB
            val maxHeap = rt.maxMemory() / 1000000L
            maxHeap - usedHeap
        }.toInt()

    val analyticsNetworkHelper = AnalyticsNetworkHelper(context)
    override fun networkType(): NetworkType =
        analyticsNetworkHelper.currentNetworkType().toNetworkType()

    /**
     * Each of the six constants is listed, so the when needs no else branch.
     */
    @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
    private fun com.jalnovo.sdk.media.NetworkType.toNetworkType() =
        when (this) {
            com.jalnovo.sdk.media.NetworkType.cellular3g -> NetworkType.cellular3g
            com.jalnovo.sdk.media.NetworkType.cellular4g -> NetworkType.cellular4g
            com.jalnovo.sdk.media.NetworkType.cellular5g -> NetworkType.cellular5g
            com.jalnovo.sdk.media.NetworkType.wifi -> NetworkType.wifi
            com.jalnovo.sdk.media.NetworkType.ethernet -> NetworkType.ethernet
            com.jalnovo.sdk.media.NetworkType.unknown -> NetworkType.unknown
        }
}
