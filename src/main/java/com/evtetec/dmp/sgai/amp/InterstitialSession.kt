package com.evtetec.dmp.sgai.amp

import com.disneystreaming.androidmediaplugin.qoe.ads.events.AdPlaybackEndedEvent
import com.jalnovo.sdk.pqoe.models.AdPodFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.AdPodRequestedEventArgs
import io.reactivex.subjects.PublishSubject

/**
 * Session for a single interstitial.
 */
abstract class InterstitialSession {

    /**
     * Interstitial is started.
     */
    val started: PublishSubject<InterstitialSession> = PublishSubject.create()

    /**
     * Interstitial is ended.
     */
    val ended: PublishSubject<InterstitialSession> = PublishSubject.create()

    /**
     * Interstitial had canceled before play occurred.
     */
    val canceled: PublishSubject<InterstitialSession> = PublishSubject.create()

    /**
     * Interstitial assets have been retrieved and are ready for use.
     */
    val assetsReady: PublishSubject<InterstitialSession> = PublishSubject.create()

    /**
     * Interstitial assets have been retrieved but had no playable assets
     */
    val assetsError: PublishSubject<InterstitialSession> = PublishSubject.create()

    /**
     * Interstitial isEnabled property changed.
     */
    val isEnabledChanged: PublishSubject<InterstitialSession> = PublishSubject.create()

    /**
     * Will begin resolving asset data.
     */
    val beginResolve: PublishSubject<InterstitialSession> = PublishSubject.create()

    /**
     * Countdown started.
     */
    val countdownStarted: PublishSubject<InterstitialSession> = PublishSubject.create()

    /**
     * Countdown ended.
     */
    val countdownEnded: PublishSubject<InterstitialSession> = PublishSubject.create()

    /**
     * end playback at the time execution occurs.
     */
    abstract fun endAt(maxDurationMs: Long, resumePositionMs: Long)

    /**
     * Interstitial definition set by caller.
     */
    abstract val interstitial: Interstitial

    /**
     * Assets for the interstitial.
     */
    abstract var assetSessions: List<AssetSession>

    /**
     * Set by controller. Indicates whether interstitial is enabled.
     */
    abstract var isEnabled: Boolean

    /**
     * Set by controller. Indicates whether interstitial has assets ready for playback.
     */
    abstract var areAssetsReady: Boolean

    /**
     * notify that assets are ready to be assembled for playback use.
     * @param assets for use.
     * @param adPodFetchedEventArgs fetched event
     * @returns individual [AssetSession] instances.
     */
    abstract fun notifyAssetsReady(assets: List<Asset>, adPodFetchedEventArgs: AdPodFetchedEventArgs?): List<AssetSession>

    /**
     * clear assets.
     */
    abstract fun clearAssets()

    /**
     * Notify when media resolve actually begins.
     */
    abstract fun notifyBeginResolve(adPodRequestedEventArgs: AdPodRequestedEventArgs)

    /**
     * Notify when an asset resolve error occurs.
     */
    abstract fun notifyAssetsError(adPlaybackEndedEvent: AdPlaybackEndedEvent)

    /**
     * Set the resume position.
     * @param resumePositionMs
     */
    abstract fun setResumePosition(resumePositionMs: Long)
}
