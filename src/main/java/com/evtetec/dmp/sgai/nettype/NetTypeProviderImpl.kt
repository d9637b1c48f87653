package com.evtetec.dmp.sgai.nettype

import android.content.Context
import com.jalnovo.sdk.media.AnalyticsNetworkHelper
import com.jalnovo.sdk.pqoe.models.NetworkType

/** Reads the device's network from the system's connectivity and telephony services. */
class NetTypeProviderImpl(context: Context) : NetTypeProvider {

    private val networkHelper = AnalyticsNetworkHelper(context)

    override fun getNetType(): NetworkType =
        NetworkType.valueOf(networkHelper.currentNetworkType().name)
}
