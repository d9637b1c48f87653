// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/** The network the device is on, as media analytics names it. */
enum class NetworkType { cellular3g, cellular4g, cellular5g, wifi, ethernet, unknown }

/** Reads which network the device uses now from the system's connectivity and telephony services. */
class AnalyticsNetworkHelper(context: Context) {
    private val appContext = context.applicationContext ?: context

    @SuppressLint("MissingPermission")
    fun currentNetworkType(): NetworkType {
        val connectivity = appContext.getSystemService(ConnectivityManager::class.java) ?: return NetworkType.unknown
        val capabilities = runCatching { connectivity.getNetworkCapabilities(connectivity.activeNetwork) }.getOrNull()
            ?: return NetworkType.unknown
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ethernet
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.wifi
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> cellularGeneration()
            else -> NetworkType.unknown
        }
    }

    /** The cellular generation from the data network type; unknown when it can't be read (no permission). */
    @SuppressLint("MissingPermission")
    private fun cellularGeneration(): NetworkType {
        val telephony = appContext.getSystemService(TelephonyManager::class.java) ?: return NetworkType.unknown
        return when (runCatching { telephony.dataNetworkType }.getOrDefault(TelephonyManager.NETWORK_TYPE_UNKNOWN)) {
            TelephonyManager.NETWORK_TYPE_NR -> NetworkType.cellular5g
            TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.cellular4g
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B -> NetworkType.cellular3g
            else -> NetworkType.unknown
        }
    }
}
