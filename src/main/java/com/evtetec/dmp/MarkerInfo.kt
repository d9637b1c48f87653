package com.evtetec.dmp

/** A marker on the media timeline (for example, the start of the credits), at [offsetMs]. */
data class MarkerInfo(
    val type: String,
    val offsetMs: Long,
)
