package com.evtetec.dmp.media3

import com.evtetec.dmp.internal.capabilities.util.DisplayResolutionEvaluator
import com.evtetec.dmp.internal.conviva.ConvivaBindings

/**
 * Determines the device display resolution and reports it to Conviva.
 */
internal suspend fun ExoPlaybackSession.reportScreenResolution(convivaBindings: ConvivaBindings) {
    // The resolution is looked up again on every call; nothing is cached here.
    val resolution = DisplayResolutionEvaluator.getDeviceDisplayResolution(context)
    convivaBindings.reportScreenResolution(resolution)
}
