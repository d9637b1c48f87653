/*
 * Records how each asset of an interstitial ended (played, cancelled or failed) and uses those
 * records to decide whether a grace period should begin. observeAssetSession fills statusMap from
 * a session's ended, canceled and failed streams, and those writes happen only while its
 * Completable is subscribed. shouldTrigger reads the map for assets whose subType is null, and
 * resetStatus removes the interstitial's entries so a replay starts with no recorded status.
 */
package com.evtetec.dmp.sgai

import androidx.annotation.VisibleForTesting
import com.evtetec.dmp.sgai.amp.Asset
import com.evtetec.dmp.sgai.amp.AssetSession
import com.evtetec.dmp.sgai.amp.InterstitialSession
import io.reactivex.Completable

internal class GracePeriodValidatorImpl : GracePeriodValidator {
    @VisibleForTesting
    val statusMap: MutableMap<Asset, AssetStatus> = mutableMapOf()

    override fun shouldTrigger(interstitialSession: InterstitialSession): Boolean {
        val assets = interstitialSession.assetSessions ?: return false
        // The sequence is walked twice. With no null-subType assets, all() is true but any() is
        // false, so nothing triggers, and a single CANCELLED asset also blocks triggering.
        val mainAssets = assets.asSequence()
            .map { it.asset }
            .filter { it.subType == null }
        // Triggers only when every asset has finished (played or failed) and at least one was played.
        return mainAssets.all { statusMap[it] == AssetStatus.PLAYED || statusMap[it] == AssetStatus.FAILED } &&
            mainAssets.any { statusMap[it] == AssetStatus.PLAYED }
    }

    override fun observeAssetSession(remoteSession: AssetSession): Completable {
        val asset = remoteSession.asset
        return Completable.mergeArray(
            remoteSession.ended.doOnNext { statusMap[asset] = AssetStatus.PLAYED }
                .ignoreElements(),
            remoteSession.canceled.doOnNext { statusMap[asset] = AssetStatus.CANCELLED }
                .ignoreElements(),
            remoteSession.failed.doOnNext { statusMap[asset] = AssetStatus.FAILED }
                .ignoreElements()
        )
    }

    override fun resetStatus(interstitialSession: InterstitialSession) {
        interstitialSession.assetSessions?.forEach {
            statusMap.remove(it.asset)
        }
    }
}
