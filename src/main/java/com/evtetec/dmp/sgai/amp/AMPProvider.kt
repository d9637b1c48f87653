/*
 * Holds the latest InterstitialController and PlaybackSession for subscribers, wrapping each in a
 * WeakReference so this holder does not keep them alive.
 */
package com.evtetec.dmp.sgai.amp

import io.reactivex.Flowable

import java.lang.ref.WeakReference

import io.reactivex.processors.BehaviorProcessor


class AMPProvider {
    /**
     * BehaviorProcessor replays the newest reference to late subscribers, whose get() may return
     * null once the object is collected.
     */
    private val interstitialStream = BehaviorProcessor.create<WeakReference<InterstitialController>>()
    private val sessionStream = BehaviorProcessor.create<WeakReference<PlaybackSession>>()
    val interstitialController: Flowable<WeakReference<InterstitialController>> = interstitialStream
    val playbackSession: Flowable<WeakReference<PlaybackSession>> = sessionStream

    fun provideInterstitialController(controller: InterstitialController) {
        interstitialStream.onNext(WeakReference(controller))
    }

    fun providePlaybackSession(session: PlaybackSession) {
        sessionStream.onNext(WeakReference(session))
    }
}
