package com.evtetec.dmp.internal.conviva

import android.content.Context
import com.conviva.sdk.ConvivaAdAnalytics
import com.conviva.sdk.ConvivaAnalytics
import com.conviva.sdk.ConvivaSdkConstants
import com.conviva.sdk.ConvivaVideoAnalytics
import com.evtetec.dmp.AudioTrack
import com.evtetec.dmp.BreakContentInfo
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PodPosition
import com.evtetec.dmp.TextTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import logcat.LogPriority
import logcat.logcat

/**
 * Holds the Conviva video (and ad) analytics of one playback session and reports to them what
 * [ConvivaBindings] hands on. Nothing is reported before [initializeSession] or after [release].
 */
internal class ConvivaSessionManager(
    private val playbackSessionId: String,
    private val convivaSessionData: ConvivaSessionData,
    private val events: Flow<PlaybackSessionEvent>,
    private val scope: CoroutineScope,
) {
    private var videoAnalytics: ConvivaVideoAnalytics? = null
    private var adAnalytics: ConvivaAdAnalytics? = null
    private var playbackActive = false

    fun initializeSession(context: Context, playbackSession: PlaybackSession) {
        logcat(LogPriority.DEBUG) { "[$playbackSessionId] Conviva session for ${playbackSession.playbackSessionId}" }
        val analytics = videoAnalytics ?: ConvivaAnalytics.buildVideoAnalytics(context).also {
            it.setCallback(DMPPlayerClientMeasureInterface(events, scope, it))
            videoAnalytics = it
            adAnalytics = ConvivaAnalytics.buildAdAnalytics(context, it)
        }
        analytics.reportPlaybackRequested(convivaSessionData.allFields)
        playbackActive = true
    }

    fun updateMetadata() {
        videoAnalytics?.setContentInfo(convivaSessionData.allFields)
    }

    fun setPlayerState(state: ConvivaSdkConstants.PlayerState) {
        metric(ConvivaSdkConstants.PLAYBACK.PLAYER_STATE, state)
    }

    fun seekStart(position: Long) {
        metric(ConvivaSdkConstants.PLAYBACK.SEEK_STARTED, position.toInt())
    }

    fun seekEnd() {
        metric(ConvivaSdkConstants.PLAYBACK.SEEK_ENDED)
    }

    /** Bitrates in kbps. */
    fun onBitrateChanged(peakBitrate: Int, averageBitrate: Int) {
        if (peakBitrate > 0) metric(ConvivaSdkConstants.PLAYBACK.BITRATE, peakBitrate)
        if (averageBitrate > 0) metric(ConvivaSdkConstants.PLAYBACK.AVG_BITRATE, averageBitrate)
    }

    fun reportTrackDetails(
        audioCodec: String,
        videoCodec: String,
        videoRange: String,
        frameRate: Float,
        resolution: String,
        resolutionType: String,
    ) {
        if (frameRate > 0f) metric(ConvivaSdkConstants.PLAYBACK.ENCODED_FRAMERATE, frameRate.toInt())
        convivaSessionData.addValues(
            mapOf(
                "audioCodec" to audioCodec.ifBlank { null },
                "videoCodec" to videoCodec.ifBlank { null },
                "videoRange" to videoRange.ifBlank { null },
                "resolution" to resolution,
                "resolutionType" to resolutionType,
            ),
        )
        updateMetadata()
    }

    fun reportAudioTrackMetrics(track: AudioTrack?) {
        track?.language?.let { metric(ConvivaSdkConstants.PLAYBACK.AUDIO_LANGUAGE, it) }
    }

    fun reportSubtitleMetrics(track: TextTrack?) {
        val language = track?.language ?: "off"
        when (track?.isCc == true) {
            true -> metric(ConvivaSdkConstants.PLAYBACK.CLOSED_CAPTIONS_LANGUAGE, language)
            false -> metric(ConvivaSdkConstants.PLAYBACK.SUBTITLES_LANGUAGE, language)
        }
    }

    fun breakStarted(podPosition: PodPosition) {
        val position = when (podPosition) {
            PodPosition.PRE_ROLL -> ConvivaSdkConstants.AdPosition.PREROLL
            PodPosition.MID_ROLL -> ConvivaSdkConstants.AdPosition.MIDROLL
            PodPosition.POST_ROLL -> ConvivaSdkConstants.AdPosition.POSTROLL
        }
        videoAnalytics?.reportAdBreakStarted(
            ConvivaSdkConstants.AdPlayer.CONTENT,
            ConvivaSdkConstants.AdType.SERVER_SIDE,
            mapOf(ConvivaSdkConstants.POD_POSITION to position.toString()),
        )
    }

    fun breakEnded() {
        videoAnalytics?.reportAdBreakEnded()
    }

    fun breakContentStarted(breakContent: BreakContentInfo, dasAdSessionId: String?) {
        val info = mutableMapOf<String, Any>(
            "c3.ad.id" to breakContent.id,
            "c3.ad.position" to breakContent.index.toString(),
            ConvivaSdkConstants.DURATION to (breakContent.durationMs / MILLIS_IN_SECOND).toInt(),
            ConvivaSdkConstants.ASSET_NAME to breakContent.type.toString(),
        )
        breakContent.creativeId?.let { info["c3.ad.creativeId"] = it }
        dasAdSessionId?.let { info["dasAdSessionId"] = it }
        adAnalytics?.reportAdStarted(info)
    }

    fun breakContentEnded() {
        adAnalytics?.reportAdEnded()
    }

    /** A warning keeps the session going; otherwise the error is fatal. */
    fun reportError(errorFields: Map<String, String>, message: String, isWarning: Boolean) {
        convivaSessionData.addValues(errorFields)
        updateMetadata()
        videoAnalytics?.reportPlaybackError(
            message,
            if (isWarning) ConvivaSdkConstants.ErrorSeverity.WARNING else ConvivaSdkConstants.ErrorSeverity.FATAL,
        )
    }

    fun onCustomPlaybackEvent(eventName: String) {
        videoAnalytics?.reportPlaybackEvent(eventName)
    }

    fun onPlaybackEnded() {
        if (playbackActive) {
            playbackActive = false
            videoAnalytics?.reportPlaybackEnded()
        }
    }

    fun cleanupActiveSession() {
        onPlaybackEnded()
    }

    fun release() {
        adAnalytics?.release()
        videoAnalytics?.release()
        adAnalytics = null
        videoAnalytics = null
    }

    private fun metric(key: String, vararg values: Any) {
        videoAnalytics?.reportPlaybackMetric(key, *values)
    }

    private companion object {
        const val MILLIS_IN_SECOND = 1000
    }
}
