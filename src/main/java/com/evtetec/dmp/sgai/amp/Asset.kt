/*
 * Immutable description of one ad asset in a break: its stream Uri, type, placement by index and
 * slot, duration, click URL and measurement data.
 */
package com.evtetec.dmp.sgai.amp

import android.net.Uri

import com.evtetec.dmp.BreakContentVisualInfo
import com.evtetec.dmp.OpenMeasurementVendor
import com.evtetec.dmp.sgai.amp.data.AssetSubType
import com.evtetec.dmp.sgai.amp.data.AssetType
import com.evtetec.dmp.sgai.interactive.InteractiveAd

/**
 * Data class, so equality and copy cover every field; interactiveAd defaults to null.
 */
data class Asset(
    val id: String?,
    val stream: Uri,
    val type: AssetType,
    val subType: AssetSubType?,
    val format: String?,
    val index: Int,
    val slotNumber: Int,
    val clickUrl: String?,
    val durationMs: Long,
    val playoutRequired: Boolean,
    val openMeasurementVendors: List<OpenMeasurementVendor>?,
    val visuals: List<BreakContentVisualInfo>?,
    val interactiveAd: InteractiveAd? = null
)
