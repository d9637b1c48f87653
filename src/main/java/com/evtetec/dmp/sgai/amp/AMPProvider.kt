package com.evtetec.dmp.sgai.amp

import io.reactivex.Flowable

import java.lang.ref.WeakReference

import pb0.a_2

import ub0.e

@e
class AMPProvider {
    /**
     * Weak references keep these streams from holding a controller or session alive, so
     * subscribers must expect get() to return null.
     */
    private val interstitialStream = a_2.C0<WeakReference<InterstitialController>>()
    private val sessionStream = a_2.C0<WeakReference<PlaybackSession>>()
    val interstitialController: Flowable<WeakReference<InterstitialController>> = interstitialStream
    val playbackSession: Flowable<WeakReference<PlaybackSession>> = sessionStream

    fun provideInterstitialController(controller: InterstitialController) {
        interstitialStream.D0(WeakReference(controller))
    }

    fun providePlaybackSession(session: PlaybackSession) {
        sessionStream.D0(WeakReference(session))
    }
}
