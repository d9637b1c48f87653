package com.evtetec.dmp.sgai.nettype

import com.jalnovo.sdk.pqoe.models.NetworkType

/** The kind of network the device is on now, as playback-quality reports name it. */
interface NetTypeProvider {
    fun getNetType(): NetworkType
}
