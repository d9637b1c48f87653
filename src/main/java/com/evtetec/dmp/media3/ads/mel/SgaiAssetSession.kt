package com.evtetec.dmp.media3.ads.mel

import com.evtetec.dmp.sgai.amp.Asset
import com.evtetec.dmp.sgai.amp.AssetSession
import com.evtetec.dmp.sgai.amp.data.AssetTimelineManager
import com.evtetec.dmp.sgai.amp.data.Marker

/**
 * The session of one asset of a server-guided break, in the ad group at [groupIndex]; the event
 * handler reports its playback (start, end, cancel, failure, markers reached) to its subjects.
 */
internal class SgaiAssetSession(val groupIndex: Int, override val asset: Asset) : AssetSession() {

    /** The asset's index in its ad group. */
    val index: Int
        get() = asset.index

    fun start(timelineManager: AssetTimelineManager) = started.onNext(timelineManager)

    fun end() = ended.onNext(asset)

    fun cancel() = canceled.onNext(asset)

    fun failed(exception: Exception) = failed.onNext(exception)

    fun markerReached(marker: Marker) = markerReached.onNext(marker)
}
