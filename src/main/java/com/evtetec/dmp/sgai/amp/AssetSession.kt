package com.evtetec.dmp.sgai.amp

import io.reactivex.subjects.PublishSubject

/**
 * The playback of one asset (one ad, bumper or slate) of a break. Its subjects tell the ad plugin
 * when the asset starts, ends, is cancelled, fails or reaches one of its markers; PublishSubjects
 * replay nothing, so subscribe before the event fires.
 */
abstract class AssetSession {
    abstract val asset: Asset

    val started: PublishSubject<Any> = PublishSubject.create()
    val ended: PublishSubject<Any> = PublishSubject.create()
    val canceled: PublishSubject<Any> = PublishSubject.create()
    val failed: PublishSubject<Any> = PublishSubject.create()
    val markerReached: PublishSubject<Any> = PublishSubject.create()
}
