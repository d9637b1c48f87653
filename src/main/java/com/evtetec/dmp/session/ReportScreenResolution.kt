/*
 * Looks up the device display resolution from the application. It then hands the value to the
 * bindings' reportScreenResolution variant that takes a resolution.
 */
package com.evtetec.dmp.session

import android.app.Application
import com.evtetec.dmp.internal.capabilities.util.DisplayResolutionEvaluator
import com.evtetec.dmp.internal.conviva.ConvivaBindings

/**
 * Reports the device's current display resolution.
 */
internal suspend fun ConvivaBindings.reportScreenResolution(
    application: Application,
) {
    reportScreenResolution(DisplayResolutionEvaluator.getDeviceDisplayResolution(application))
}
