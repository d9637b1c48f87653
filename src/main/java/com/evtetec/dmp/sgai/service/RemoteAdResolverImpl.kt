/*
 * Asks the ad service for ad pods and turns the reply into a RemotePod for playback, plus reports
 * live program rollovers. Each request method builds a request body, calls AdService.getPod with
 * the session's upstream GUID, and wraps the call in an InfoSingle that carries the request info
 * beside the parsed result. Parsing keeps only the first returned pod and converts its ads into
 * InternalAsset entries sorted by slot number. The class holds no state between calls, so the
 * methods can be called in any order.
 */
package com.evtetec.dmp.sgai.service

import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.evtetec.dmp.sgai.amp.data.AssetType
import com.evtetec.dmp.sgai.amp.data.InterstitialType
import com.evtetec.dmp.sgai.model.InternalAsset
import com.evtetec.dmp.sgai.model.RawPod
import com.evtetec.dmp.sgai.model.RemotePod
import com.evtetec.dmp.sgai.netlog.calladapter.InfoSingle
import com.disneystreaming.androidmediaplugin.playio.AdSession
import io.reactivex.Observable
import io.reactivex.Single

internal class RemoteAdResolverImpl(
    private val adService: AdService
) : RemoteAdResolver {

    /**
     * Position-based request: the interstitial type becomes a position string, and the optional
     * midRollIndex and durationMs go into PodRequest unchanged.
     */
    override fun requestPod(
        session: AdSession,
        type: InterstitialType,
        midRollIndex: Int?,
        durationMs: Long?
    ): InfoSingle<RemotePod> {
        val upstreamGuid = session.upstreamGuid ?: ""
        val position = getPositionByInterstitialType(type)
        val request = PodRequest(position, midRollIndex, durationMs)
        val podReq = adService.getPod(upstreamGuid, request)

        return InfoSingle(
            podReq.info(),
            podReq.flatMap { podResp ->
                if(podResp.rawPods.isNullOrEmpty()) {
                    Single.error(IllegalStateException("Pod parse fail, no pod returned"))
                } else {
                    // Only the first pod is used; any further pods in the response are ignored.
                    val pod = podResp.rawPods[0]

                    // Builds assets the same way as processAdsToAssets. An ad is dropped when it
                    // has no creative, when the creative gives no video, or when the video has no
                    // media URL.
                    Observable.fromIterable(pod.ads.orEmpty())
                        .collectInto(mutableListOf<InternalAsset>()) { assets, ad ->

                            val internalAsset = ad.creative?.provideVideo()
                                ?.let { video ->
                                    if (video.mediaUrl != null) InternalAsset(
                                        guid = video.mediaID,
                                        type = AssetType.LinearAd,
                                        null,
                                        uri = buildUri(video.mediaUrl),
                                        slotNumber = ad.slotNumber,
                                        duration = video.durationMS,
                                        isSkippable = true,
                                        errorUrl = emptyList(),
                                        trackings = video.trackings.orEmpty(),
                                        clickUrl = ad.clickUrl,
                                        openMeasurements = ad.openMeasurements,
                                        interactive = ad.creative.provideInteractiveAd()
                                    ) else null
                                }

                            // A null result means the ad was skipped, so nothing is added.
                            internalAsset?.also {
                                assets.add(it)
                            }

                        }.map { assets ->

                            assets.sortBy { it.slotNumber }

                            // midRollIndex is passed through exactly as the caller gave it,
                            // including null.
                            RemotePod(
                                midRollIndex = midRollIndex,
                                assets = assets,
                                trackings = pod.trackings.orEmpty(),
                                durationMS = pod.durationMS
                            )
                        }
                }
            }
        )
    }

    /**
     * Live request: the break is identified by availId, and the request carries both midRollIndex
     * and sessionMidRollIndex. No position string is sent.
     */
    override fun requestPod(
        session: AdSession,
        duration: Long,
        sessionMidRollIndex: Int,
        midRollIndex: Int,
        availId: String
    ): InfoSingle<RemotePod> {
        val upstreamGuid = session.upstreamGuid ?: ""
        val request = LivePodRequest(availId, midRollIndex, sessionMidRollIndex, duration)
        val podReq = adService.getPod(upstreamGuid, request)

        return InfoSingle(
            podReq.info(),
            podReq.flatMap { podResp ->
                if(podResp.rawPods.isNullOrEmpty()) {
                    Single.error(IllegalStateException("Pod parse fail, no pod returned"))
                } else {
                    // Here midRollIndex is non-null, so the RemotePod always carries an index.
                    processAdsToAssets(podResp.rawPods[0], midRollIndex)
                }
            }
        )
    }

    /**
     * This when has no else branch, so adding a new InterstitialType value means adding a branch
     * here before the code compiles.
     */
    private fun getPositionByInterstitialType(type: InterstitialType): String =
        when (type) {
            InterstitialType.Preroll -> "PREROLL"
            InterstitialType.Midroll -> "MIDROLL"
            InterstitialType.Postroll -> "POSTROLL"
        }

    // Turns the pod's ads that carry a video media URL into assets ordered by slot number.
    private fun processAdsToAssets(rawPod: RawPod, midRollIndex: Int): Single<RemotePod> =
        Observable.fromIterable(rawPod.ads.orEmpty())
            .collectInto(mutableListOf<InternalAsset>()) { assets, ad ->

                val internalAsset = ad.creative?.provideVideo()
                    ?.let { video ->
                        if (video.mediaUrl != null) InternalAsset(
                            guid = video.mediaID,
                            type = AssetType.LinearAd,
                            null,
                            uri = buildUri(video.mediaUrl),
                            slotNumber = ad.slotNumber,
                            duration = video.durationMS,
                            isSkippable = true,
                            errorUrl = emptyList(),
                            trackings = video.trackings.orEmpty(),
                            clickUrl = ad.clickUrl,
                            openMeasurements = ad.openMeasurements,
                            interactive = ad.creative.provideInteractiveAd()
                        ) else null
                    }

                internalAsset?.also {
                    assets.add(it)
                }

            }.map { assets ->

                assets.sortBy { it.slotNumber }

                // Example: ads with slots 3, 1, and a slot-2 ad with no media URL give assets
                // ordered as slot 1 and then slot 3. The pod's trackings default to an empty list.
                RemotePod(
                    midRollIndex = midRollIndex,
                    assets = assets,
                    trackings = rawPod.trackings.orEmpty(),
                    durationMS = rawPod.durationMS
                )
            }

    /**
     * Kept internal and visible for tests so Uri parsing can be reached from tests apart from the
     * Android-backed call paths.
     */
    @VisibleForTesting
    internal fun buildUri(uri: String) = Uri.parse(uri)

    /**
     * Sends a ProgramRolloverRequest with the session id, both avail ids and the session midroll
     * index to the session's manifest URL. The response body is read into a String.
     */
    override fun reportProgramRollover(
        adSession: AdSession,
        endingAvailId: String,
        startingAvailId: String,
        sessionMidRollIndex: Int
    ): Single<String> {
        // Copying the URL into a local lets the null check smart-cast it for the call below.
        val manifestUrl = adSession.manifestUrl
        return if(manifestUrl != null) {
            adService.programRollover(
                manifestUrl,
                ProgramRolloverRequest(
                    adSession.sessionId,
                    endingAvailId,
                    startingAvailId,
                    sessionMidRollIndex
                )
            )
                .map { it.string() }
        } else {
            // A missing manifest URL gives an error Single instead of a thrown exception, so the
            // failure reaches the subscriber.
            Single.error(IllegalArgumentException("URL cannot be empty"))
        }
    }
}
