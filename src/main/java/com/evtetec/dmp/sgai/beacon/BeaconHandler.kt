package com.evtetec.dmp.sgai.beacon

import com.evtetec.dmp.sgai.AdConst
import com.evtetec.dmp.sgai.amp.data.Marker
import com.evtetec.dmp.sgai.model.InternalAsset
import com.evtetec.dmp.sgai.model.InternalInsertionPoint
import com.evtetec.dmp.sgai.model.RemotePod
import com.evtetec.dmp.sgai.model.Tracking
import com.evtetec.dmp.sgai.service.AdTracker
import com.evtetec.dmp.sgai.util.logD

/**
 * Fires the ad service's beacons as the ads of an interstitial or break play: a pod's BREAKSTART
 * with its first asset and BREAKEND when the interstitial ends, each asset's START, COMPLETE and
 * CLICK, its quartile beacons when the player reaches their markers, and its error urls when it fails.
 * The beacons of an insertion point are queued when its assets are handed to the player, by the id
 * of its interstitial or break.
 */
internal class BeaconHandler(private val tracker: AdTracker) {

    private val queued = mutableMapOf<String, InternalInsertionPoint>()
    private val markerBeacons = mutableMapOf<String, List<String>>()
    private val startedPods = mutableSetOf<RemotePod>()

    fun queueBeacons(insertionPoint: InternalInsertionPoint) {
        queued[insertionPoint.interstitialId] = insertionPoint
    }

    /** The id of the marker that fires [tracking] of [asset]; null when the tracking has no url to fire. */
    fun generateMarkerBeaconId(id: String, asset: InternalAsset, tracking: Tracking, index: Int): String? =
        if (tracking.urls.isEmpty()) null else "$id/${asset.index}/${tracking.eventType}/$index"

    fun cacheMarkerBeacons(markerId: String, urls: List<String>) {
        markerBeacons[markerId] = urls
    }

    /** A marker's beacons fire once. */
    fun onMarkerReached(marker: Marker) {
        markerBeacons.remove(marker.id)?.let { tracker.trackBeaconEvent(it, marker.time) }
    }

    fun onAssetStarted(id: String, asset: InternalAsset) {
        podOf(id, asset)?.takeIf { startedPods.add(it) }?.let { fire(it.trackings, AdConst.PodBeaconEvent.POD_START.value, 0L) }
        fire(asset.trackings, AdConst.AssetBeaconEvent.ASSET_START.value, 0L)
    }

    fun onAssetEnded(id: String, pod: RemotePod, asset: InternalAsset) {
        fire(asset.trackings, AdConst.AssetBeaconEvent.ASSET_COMPLETE.value, asset.duration)
    }

    /** A cancelled asset fires nothing more; its markers are dropped. */
    fun onAssetCanceled(id: String, pod: RemotePod, asset: InternalAsset) {
        dropMarkers("$id/${asset.index}/")
    }

    fun onAssetFailed(id: String, pod: RemotePod, asset: InternalAsset) {
        logD("asset failed, $id ${asset.index}")
        tracker.trackBeaconEvent(asset.errorUrl, 0L)
        dropMarkers("$id/${asset.index}/")
    }

    fun onAssetClicked(id: String, assetIndex: Int, positionMs: Long) {
        queued[id]?.pods?.flatMap { it.assets }?.firstOrNull { it.index == assetIndex }?.let {
            fire(it.trackings, AdConst.AssetBeaconEvent.ASSET_CLICK.value, positionMs)
        }
    }

    fun onInterstitialCanceled(id: String) {
        release(id)
    }

    /** The pods' BREAKEND fires unless the interstitial ends inside the grace period. */
    fun onInterstitialEnded(id: String, isInGracePeriod: Boolean) {
        if (!isInGracePeriod) {
            queued[id]?.pods?.filterIsInstance<RemotePod>()?.filter { it in startedPods }?.forEach { pod ->
                fire(pod.trackings, AdConst.PodBeaconEvent.POD_END.value, pod.durationMS ?: 0L)
            }
        }
        release(id)
    }

    fun reset() {
        queued.clear()
        markerBeacons.clear()
        startedPods.clear()
    }

    private fun podOf(id: String, asset: InternalAsset): RemotePod? =
        queued[id]?.pods?.filterIsInstance<RemotePod>()?.firstOrNull { pod -> pod.assets.any { it === asset } }

    private fun fire(trackings: List<Tracking>, eventType: String, offsetMs: Long) {
        trackings.filter { it.eventType == eventType }.forEach { tracker.trackBeaconEvent(it.urls, offsetMs) }
    }

    private fun release(id: String) {
        queued.remove(id)?.pods?.forEach { startedPods.remove(it) }
        dropMarkers("$id/")
    }

    private fun dropMarkers(prefix: String) {
        markerBeacons.keys.removeAll { it.startsWith(prefix) }
    }
}
