package com.evtetec.dmp.sgai.amp

import com.evtetec.dmp.sgai.amp.data.AssetTimelineManager
import com.evtetec.dmp.sgai.amp.data.Marker
import io.reactivex.subjects.PublishSubject

/**
 * The playback of one asset (one ad, bumper or slate) of a break. Its subjects tell the ad plugin
 * when the asset starts, ends, is cancelled, fails or reaches one of its markers; PublishSubjects
 * replay nothing, so subscribe before the event fires.
 */
abstract class AssetSession {
    abstract val asset: Asset

    /** Gives the asset's timeline when it starts. */
    val started: PublishSubject<AssetTimelineManager> = PublishSubject.create()
    val ended: PublishSubject<Any> = PublishSubject.create()
    val canceled: PublishSubject<Any> = PublishSubject.create()
    val failed: PublishSubject<Any> = PublishSubject.create()
    val markerReached: PublishSubject<Marker> = PublishSubject.create()

    private val markerList = mutableListOf<Marker>()

    /** The asset's markers, earliest first. */
    val markers: List<Marker> get() = markerList

    fun addMarker(marker: Marker) {
        markerList.add(marker)
        markerList.sortBy { it.time }
    }
}
