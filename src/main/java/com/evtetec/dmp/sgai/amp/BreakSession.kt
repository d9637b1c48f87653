/*
 * Defines the contract for one ad break: subclasses take a resolve request, then either fetched
 * assets, which they turn into AssetSession objects, or a playback error, and can clear assets or
 * cap the break with endAt; lifecycle signals go out through the subjects below.
 */
package com.evtetec.dmp.sgai.amp

import com.evtetec.dmp.sgai.amp.data.Break
import com.disneystreaming.androidmediaplugin.qoe.ads.events.AdPlaybackEndedEvent
import com.jalnovo.sdk.pqoe.models.AdPodFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.AdPodRequestedEventArgs

import io.reactivex.subjects.PublishSubject

abstract class BreakSession {

    abstract var areAssetsReady: Boolean

    abstract var assetSessions: List<AssetSession>?

    abstract val breakData: Break

    /**
     * Inclusive range; a null position gives false, and with neither end nor planned duration only
     * startPositionMs matches, e.g. start 10000 with planned 30000 gives 10000..40000.
     */
    fun isPositionWithinBreak(positionMs: Long?): Boolean =
        positionMs in LongRange(breakData.startPositionMs, breakData.endPositionMs ?: (breakData.startPositionMs + (breakData.plannedDurationMs ?: 0L)))

    abstract fun notifyBeginResolve(aPodRequestedEventArgs: AdPodRequestedEventArgs)

    abstract fun notifyAssetsReady(assets: List<Asset>, adPodFetchedEventArgs: AdPodFetchedEventArgs?): List<AssetSession>

    abstract fun notifyAssetsError(adPlaybackEndedEvent: AdPlaybackEndedEvent)

    abstract fun clearAssets()

    abstract fun endAt(maxDurationMs: Long)

    val started = PublishSubject.create<Any>()
    val updated = PublishSubject.create<Any>()
    val ended = PublishSubject.create<Any>()
    val canceled = PublishSubject.create<Any>()
    val assetsReady = PublishSubject.create<Any>()
    val assetsError = PublishSubject.create<Any>()
    val beginResolve = PublishSubject.create<Any>()
}
