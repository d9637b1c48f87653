package com.evtetec.dmp.internal.capabilities.util

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import com.evtetec.dmp.VideoResolution

/** Reads what the device's default display can show. */
internal object DisplayResolutionEvaluator {

    /** The physical size of the display's current mode, as "WIDTHxHEIGHT" (for example "1920x1080"). */
    fun getDeviceDisplayResolution(context: Context): String {
        val mode = defaultDisplay(context)?.mode ?: return "unknown"
        return "${mode.physicalWidth}x${mode.physicalHeight}"
    }

    /**
     * The video resolutions that fit the largest mode the display supports, smallest first. A
     * portrait mode counts with its sides swapped.
     */
    fun getDeviceDisplaySupportedResolutions(context: Context): List<VideoResolution> {
        val modes = defaultDisplay(context)?.supportedModes.orEmpty()
        val longSide = modes.maxOfOrNull { maxOf(it.physicalWidth, it.physicalHeight) } ?: 0
        val shortSide = modes.maxOfOrNull { minOf(it.physicalWidth, it.physicalHeight) } ?: 0
        return VideoResolution.entries.filter { it.width <= longSide && it.height <= shortSide }
    }

    private fun defaultDisplay(context: Context): Display? =
        (context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager)
            ?.getDisplay(Display.DEFAULT_DISPLAY)
}
