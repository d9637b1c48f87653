package com.evtetec.dmp.sgai.model

import android.net.Uri
import com.evtetec.dmp.OpenMeasurementVendor
import com.evtetec.dmp.sgai.amp.data.AssetSubType
import com.evtetec.dmp.sgai.amp.data.AssetType
import com.evtetec.dmp.sgai.interactive.InteractiveAd
import com.disneystreaming.androidmediaplugin.playio.InsertionPointVisualElement

/**
 * One asset of an ad pod (an ad, or a piece of the program's own content) as the SGAI plugin keeps
 * it until it is handed to the player (with the [visuals] shown over the program's own content); [index] is its place in the break once the break is built.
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
    val trackings: List<Tracking> = emptyList(),
    val clickUrl: String? = null,
    val openMeasurements: List<OpenMeasurementVendor>? = null,
    val interactive: InteractiveAd? = null,
    val playoutRequired: Boolean = false,
    val visuals: List<InsertionPointVisualElement>? = null,
) {
    var index: Int = 0

    val isSlug: Boolean get() = subType == AssetSubType.Slug
}
