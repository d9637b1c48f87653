package com.evtetec.dmp.sgai.model

/** The beacon urls that the ad service gives for one playback event of an ad or pod ([eventType], e.g. START, MIDPOINT, BREAKEND). */
data class Tracking(
    val eventType: String,
    val urls: List<String>,
)
