/*
 * Listens to player analytics events and drives the ad playback state machine from them. Position
 * discontinuities move it between ad pod loading, insertion content, skipped pod and main content.
 * Downstream format changes for ad periods report insertion content while a pod is loading.
 * Repeated ad load errors are reported once a per-period retry limit is passed. Video and audio
 * input formats are remembered with their media period, and on a rendered first frame they are
 * matched against the period found by reconciling the frame's period with the last
 * downstream-format period, which is consumed and cleared at that point.
 */
package com.evtetec.dmp.media3.listeners

import androidx.annotation.VisibleForTesting
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import com.evtetec.dmp.media3.ads.AdAsset
import com.evtetec.dmp.media3.ads.AdPlaybackStateMachine
import com.evtetec.dmp.media3.ads.AdsLogger
import com.evtetec.dmp.media3.ads.AssetIndexMap
import com.evtetec.dmp.media3.ads.debugLog
import com.evtetec.dmp.media3.ads.debugLogMediaPeriod
import com.evtetec.dmp.media3.ads.isContent
import com.evtetec.dmp.media3.ads.isInAdGroup
import com.evtetec.dmp.media3.ads.playlistVideoRange
import com.evtetec.dmp.media3.ads.positionString
import com.evtetec.dmp.media3.ads.toDiscontinuityReasonString
import com.evtetec.dmp.media3.ads.toStateString
import com.evtetec.dmp.media3.ads.toTimelineChangeReasonString
import java.io.IOException
import logcat.LogPriority
import logcat.logcat

/**
 * Interstitial [AnalyticsListenerJava], reacts to state changes to manage the
 * [adPlaybackStateMachine].
 */
internal class AdsAnalyticsListener(
    private val adPlaybackStateMachine: AdPlaybackStateMachine,
    private val assetIndexMap: AssetIndexMap,
    private val player: Player,
    configMaxRetryCount: Int? = null,
) : AnalyticsListenerJava() {

  companion object {
    const val DEFAULT_VIDEO_RANGE = "SDR"
  }

  /**
   * Last period reported by onDownstreamFormatChanged; evaluateMediaPeriodId reads and resets it,
   * so at most one pending value survives between frame events.
   */
  private var downstreamFormatChangedMediaPeriodId: MediaPeriodId? = null

  /**
   * Most recent video input format with the period it came from; only one pair is kept, so a
   * format from another period replaces it.
   */
  private var videoFormat: Pair<MediaPeriodId, Format>? = null

  /**
   * Most recent audio input format with its period; replaced the same way as the video pair.
   */
  private var audioFormat: Pair<MediaPeriodId, Format>? = null

  /**
   * Number of load errors tolerated per ad period before reporting; 3 when no config value is
   * given.
   */
  @VisibleForTesting
  internal val maxRetryCount: Int = configMaxRetryCount ?: 3

  /**
   * Load error counts keyed by ad period; an entry is removed once the limit is exceeded, and the
   * whole map is cleared on every rendered first frame.
   */
  @VisibleForTesting
  internal val adLoadErrorRetryCount: MutableMap<MediaPeriodId, Int> = mutableMapOf()

  /**
   * Compares the incoming mediaPeriodId from [onRenderedFirstFrame] with the one last reported by
   * [onDownstreamFormatChanged]. On a mismatch the downstream one is preferred when it is set. The
   * stored downstream mediaPeriodId is cleared afterwards.
   */
  private fun evaluateMediaPeriodId(incoming: MediaPeriodId?): MediaPeriodId? {
    var result = incoming
    // For example, if the frame reports a content period but the downstream one is ad (1, 0), the
    // result becomes (1, 0); a null downstream period keeps the incoming one.
    if (downstreamFormatChangedMediaPeriodId != incoming) {
      AdsLogger.w(
          """evaluateMediaPeriodId() mediaPeriodId mismatch
                mediaPeriodId: ${incoming.debugLog(assetIndexMap)}
                downstreamFormatChangedMediaPeriodId: ${downstreamFormatChangedMediaPeriodId.debugLog(assetIndexMap)}
            """.trimIndent())

      val downstreamSnapshot: MediaPeriodId? = downstreamFormatChangedMediaPeriodId

      if (downstreamSnapshot != null) {
        result = downstreamSnapshot
      }
    }

    // Cleared even when both periods match, so a stale value cannot carry into the next frame
    // event.
    downstreamFormatChangedMediaPeriodId = null
    return result
  }

  private fun MediaPeriodId.toMediaPeriodData(
      videoFormat: Pair<MediaPeriodId, Format>?,
      audioFormat: Pair<MediaPeriodId, Format>?,
  ): MediaPeriodData {
    // takeIf keeps a format only when it was recorded for this same period, e.g. video stored for
    // ad (0, 1) yields null for period (0, 2).
    val mediaPeriodVideo = videoFormat?.second.takeIf { videoFormat?.first == this }
    val mediaPeriodAudio = audioFormat?.second.takeIf { audioFormat?.first == this }

    // The cast gives an HLS manifest or null, and either one is passed to playlistVideoRange along
    // with the matched video format.
    val mediaPeriodData =
        MediaPeriodData(
            adGroupIndex = adGroupIndex,
            adIndexInAdGroup = adIndexInAdGroup,
            videoFormat = mediaPeriodVideo,
            audioFormat = mediaPeriodAudio,
            videoRange =
                (player.currentManifest as? HlsManifest).playlistVideoRange(
                    format = mediaPeriodVideo),
        )
    // The message is built only when the installed logger accepts DEBUG.
    logcat(LogPriority.DEBUG) { "toMediaPeriodData() $mediaPeriodData" }
    return mediaPeriodData
  }

  override fun onAudioInputFormatChanged(
      eventTime: EventTime,
      format: Format,
      decoderReuseEvaluation: DecoderReuseEvaluation?
  ) {
    AdsLogger.d("onAudioInputFormatChanged() ${eventTime.debugLogMediaPeriod(assetIndexMap)} $format")
    // Only events tied to a media period update the stored audio format.
    eventTime.mediaPeriodId?.let { audioFormat = it to format }
  }

  override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData) {
    val mediaPeriodId: MediaPeriodId? = eventTime.mediaPeriodId

    // Stored even when null, so evaluateMediaPeriodId then keeps the frame's own period.
    downstreamFormatChangedMediaPeriodId = mediaPeriodId
    AdsLogger.d("onDownstreamFormatChanged() mediaPeriodId: ${mediaPeriodId?.debugLog(assetIndexMap)}")

    // Reported only for ad periods while the machine is loading an ad pod, and only when the asset
    // map has data for that ad.
    if (mediaPeriodId != null && mediaPeriodId.isAd() && adPlaybackStateMachine.isLoadingAdPod()) {
      assetIndexMap
          .getAssetDataFor(mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup)
          ?.let { assetData ->
            AdsLogger.d("insertionContent: $assetData")
            adPlaybackStateMachine.insertionContent(
                assetData.type,
                mediaPeriodId.adGroupIndex,
                mediaPeriodId.adIndexInAdGroup,
                assetData.visuals)
          }
    }
  }

  override fun onLoadError(
      eventTime: EventTime,
      loadEventInfo: LoadEventInfo,
      mediaLoadData: MediaLoadData,
      error: IOException,
      wasCanceled: Boolean
  ) {
    val loadErrorMediaPeriodId: MediaPeriodId? = eventTime.mediaPeriodId
    if (loadErrorMediaPeriodId != null && loadErrorMediaPeriodId.isAd()) {
      val assetData: AdAsset? =
          assetIndexMap.getAssetDataFor(
              loadErrorMediaPeriodId.adGroupIndex, loadErrorMediaPeriodId.adIndexInAdGroup)
      // With a limit of 3, errors one to three store counts 1, 2, 3 and return; the fourth
      // computes 4, drops the entry and reports to the state machine.
      val retryCount: Int = (adLoadErrorRetryCount[loadErrorMediaPeriodId] ?: 0) + 1
      AdsLogger.w("Interstitial loadError($retryCount): ${eventTime.debugLogMediaPeriod()} $assetData")

      if (retryCount <= maxRetryCount) {
        adLoadErrorRetryCount[loadErrorMediaPeriodId] = retryCount
        return
      }
      // Removed before reporting, so a later error for the same period counts from one again.
      adLoadErrorRetryCount.remove(loadErrorMediaPeriodId)
      adPlaybackStateMachine.loadError(
          loadErrorMediaPeriodId.adGroupIndex, loadErrorMediaPeriodId.adIndexInAdGroup, error)
    }
  }

  override fun onPlayWhenReadyChanged(eventTime: EventTime, playWhenReady: Boolean, reason: Int) {
    // Logged only while an ad is playing.
    if (player.isPlayingAd) {
      AdsLogger.d("onPlayWhenReadyChanged() playWhenReady:$playWhenReady $reason")
    }
  }

  override fun onPlaybackStateChanged(eventTime: EventTime, reason: Int) {
    AdsLogger.d("onPlaybackStateChanged() ${reason.toStateString()}")
  }

  override fun onPositionDiscontinuity(
      eventTime: EventTime,
      oldPosition: Player.PositionInfo,
      newPosition: Player.PositionInfo,
      reason: Int,
  ) {
    AdsLogger.d(
        """onPositionDiscontinuity()
           old -> ${oldPosition.positionString(assetIndexMap.getType(oldPosition.adGroupIndex, oldPosition.adIndexInAdGroup))}
           new -> ${newPosition.positionString(assetIndexMap.getType(newPosition.adGroupIndex, newPosition.adIndexInAdGroup))}
           playerCurrentPosition:${player.currentPosition}
           playerContentPosition:${player.contentPosition}
           reason ${reason.toDiscontinuityReasonString()}
           """.trimIndent())

    // Inside apply, adGroupIndex and adIndexInAdGroup refer to newPosition, and each return leaves
    // the whole method.
    newPosition.apply {
      // A skip from inside an ad group to content marks the pod skipped and ends handling, e.g.
      // old position in group 2, new position in content.
      if (reason == Player.DISCONTINUITY_REASON_SKIP &&
          oldPosition.isInAdGroup() &&
          newPosition.isContent()
      ) {
        adPlaybackStateMachine.skippedPod()
        return
      }

      // A known asset means insertion content; an unknown one means the pod for that group is
      // still loading.
      if (isInAdGroup()) {
        assetIndexMap.getAssetDataFor(adGroupIndex, adIndexInAdGroup)?.let { assetData: AdAsset ->
          AdsLogger.d("insertionContent: $assetData")
          adPlaybackStateMachine.insertionContent(
              assetData.type,
              adGroupIndex,
              adIndexInAdGroup,
              assetData.visuals)
          return
        }
        adPlaybackStateMachine.loadingAdPod(adGroupIndex)
      } else {
        // Any new position outside an ad group returns the machine to main content.
        adPlaybackStateMachine.mainContent()
      }
    }
  }

  override fun onRenderedFirstFrame(eventTime: EventTime, output: Any, renderTimeMs: Long) {
    // The period is reconciled first, which also consumes the stored downstream period.
    evaluateMediaPeriodId(eventTime.mediaPeriodId).let { mediaPeriodId ->
      AdsLogger.d("onRenderedFirstFrame() mediaPeriodId: ${mediaPeriodId.debugLog(assetIndexMap)}")

      // Any rendered frame, content or ad, resets all retry counts.
      adLoadErrorRetryCount.clear()

      if (mediaPeriodId != null && mediaPeriodId.isAd()) {
        mediaPeriodId.toMediaPeriodData(videoFormat, audioFormat)
      }
    }
  }

  override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
    AdsLogger.d("onTimelineChanged() ${reason.toTimelineChangeReasonString()}")
  }

  override fun onVideoInputFormatChanged(
      eventTime: EventTime,
      format: Format,
      decoderReuseEvaluation: DecoderReuseEvaluation?
  ) {
    AdsLogger.d("onVideoInputFormatChanged() ${eventTime.debugLogMediaPeriod(assetIndexMap)} $format")
    // Only events tied to a media period update the stored video format.
    eventTime.mediaPeriodId?.let { key -> videoFormat = key to format }
  }
}
