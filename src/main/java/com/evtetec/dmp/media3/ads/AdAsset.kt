package com.evtetec.dmp.media3.ads

import android.net.Uri
import com.evtetec.dmp.BreakContentVisualInfo
import com.evtetec.dmp.internal.sgai.InsertionType

/** One asset of an ad group as the player plays it: its place in the group, stream, length, kind and visuals. */
data class AdAsset(
    val index: Int,
    val uri: Uri,
    val durationMs: Long,
    val playoutRequired: Boolean,
    val type: InsertionType,
    val visuals: List<BreakContentVisualInfo>?,
)

/** The assets set on each ad group, by their index in the group. */
class AssetIndexMap {
    private val groups = mutableMapOf<Int, MutableMap<Int, AdAsset>>()

    @Synchronized
    fun addAll(adGroupIndex: Int, assets: List<AdAsset>) {
        val group = groups.getOrPut(adGroupIndex) { mutableMapOf() }
        assets.forEach { group[it.index] = it }
    }

    @Synchronized
    fun getAssetDataFor(adGroupIndex: Int, adIndexInGroup: Int): AdAsset? = groups[adGroupIndex]?.get(adIndexInGroup)

    fun getType(adGroupIndex: Int, adIndexInGroup: Int): InsertionType? = getAssetDataFor(adGroupIndex, adIndexInGroup)?.type

    @Synchronized
    fun getAssetCountForGroup(adGroupIndex: Int): Int = groups[adGroupIndex]?.size ?: 0

    @Synchronized
    fun clear() = groups.clear()
}
