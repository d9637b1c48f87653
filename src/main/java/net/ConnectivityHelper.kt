/*
 * Answers network questions through the system ConnectivityManager, which is looked up once on
 * first use and then reused. Every query falls back to false, or to null for the IP address, when
 * the manager is unavailable, so callers get a plain answer instead of an exception.
 */
package net

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.core.content.ContextCompat

class ConnectivityHelper(val application: Application) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls look the manager up only
     * once. A null result is cached as well and is never retried.
     */
    private val connectivityManager: Lazy<ConnectivityManager?> =
        lazy { createConnectivityManager(application) }

    fun getConnectivityManager(): ConnectivityManager? = connectivityManager.value

    private fun findActiveNetwork(connectivityManager: ConnectivityManager): Network? {
        return connectivityManager.activeNetwork
    }

    fun isNetworkConnected(): Boolean {
        val connectivityManager = getConnectivityManager() ?: return false

        // With no default network this info is null, and the method reports false.
        val activeNetworks = connectivityManager.activeNetworkInfo
        return activeNetworks?.isConnected ?: false
    }

    fun isMobileConnected(): Boolean {
        val connectivityManager = getConnectivityManager() ?: return false
        val mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        return mobileInfo?.isConnected ?: false
    }

    fun isWifiConnected(): Boolean {
        val connectivityManager = getConnectivityManager() ?: return false
        val wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return wifiInfo?.isConnected ?: false
    }

    fun getLocalIpAddress(): String? {
        val connectivityManager = getConnectivityManager() ?: return null
        // Looks up properties for the currently active network. If none are available, the method
        // returns null.
        val linkProperties = connectivityManager.getLinkProperties(findActiveNetwork(connectivityManager)) ?: return null
        val address = linkProperties.linkAddresses?.firstOrNull { linkAddress ->
            linkAddress.address?.isLoopbackAddress != true &&
                linkAddress.address?.hostAddress != null
        }
        return address?.address?.hostAddress
    }

    companion object {
        private fun createConnectivityManager(context: Context): ConnectivityManager? {
            return ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        }
    }
}
