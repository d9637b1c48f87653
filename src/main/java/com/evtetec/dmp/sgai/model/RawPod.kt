package com.evtetec.dmp.sgai.model

import com.evtetec.dmp.OpenMeasurementVendor
import com.evtetec.dmp.sgai.interactive.InteractiveAd

/** One ad pod as the ad service answers it: its ads, the pod's beacons and its length. */
data class RawPod(
    val ads: List<RawAd>?,
    val trackings: List<Tracking>?,
    val durationMS: Long?,
)

/** One ad of a pod: its slot in the pod, where a click leads, its creative and its measurement vendors. */
data class RawAd(
    val slotNumber: Int,
    val clickUrl: String?,
    val creative: RawCreative?,
    val openMeasurements: List<OpenMeasurementVendor>?,
)

/** What an ad shows: its video and, for an interactive ad, the part shown over the video. */
data class RawCreative(
    val video: RawVideo?,
    val interactiveAd: InteractiveAd?,
) {
    fun provideVideo(): RawVideo? = video

    fun provideInteractiveAd(): InteractiveAd? = interactiveAd
}

/** An ad's video: its id, where it streams from, its length and its beacons. */
data class RawVideo(
    val mediaID: String?,
    val mediaUrl: String?,
    val durationMS: Long,
    val trackings: List<Tracking>?,
)
