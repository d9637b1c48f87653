package com.evtetec.dmp

/** Caps set by a data saver: a bitrate cap (bits per second) and a resolution cap (lines). */
data class BandwidthLimit(
    val bitrateCap: Int? = null,
    val resolutionCap: Int? = null,
)
