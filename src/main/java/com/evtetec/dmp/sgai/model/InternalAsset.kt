package com.evtetec.dmp.sgai.model

import android.net.Uri
import com.evtetec.dmp.OpenMeasurementVendor
import com.evtetec.dmp.sgai.amp.data.AssetSubType
import com.evtetec.dmp.sgai.amp.data.AssetType
import com.evtetec.dmp.sgai.interactive.InteractiveAd

/**
 * One asset of an ad pod (an ad, or a piece of the program's own content) as the SGAI plugin keeps
 * it until it is handed to the player; [index] is its place in the break once the break is built.
 */
data class InternalAsset(
    val guid: String? = null,
    val type: AssetType,
    val subType: AssetSubType?,
    val uri: Uri,
    val slotNumber: Int = 0,
    val duration: Long,
    val isSkippable: Boolean = false,
    val errorUrl: List<String> = emptyList(),
    val trackings: List<String> = emptyList(),
    val clickUrl: String? = null,
    val openMeasurements: List<OpenMeasurementVendor>? = null,
    val interactive: InteractiveAd? = null,
    val playoutRequired: Boolean = false,
) {
    var index: Int = 0
}
