package com.evtetec.dmp

import com.evtetec.dmp.pcs.PcsClientConfig

/** What the service needs to know about the platform it runs on: where and how it fetches its player configuration (PCS). */
data class PlatformParameters(
    val pcsClientConfig: PcsClientConfig,
)
