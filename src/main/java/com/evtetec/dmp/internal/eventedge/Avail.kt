package com.evtetec.dmp.internal.eventedge

import androidx.annotation.Keep
import ga0.c_2
import ga0.d

/**
 * Every property has a default, so any key may be absent from the JSON.
 */
@d(generateAdapter = true)
@Keep
data class Avail(
    val id: String = "",
    val version: Int = -1,
    @get:c_2(name = "rights_hash")
    val rightsHash: String = "",
)
