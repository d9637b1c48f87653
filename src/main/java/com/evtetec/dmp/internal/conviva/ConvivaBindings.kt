/*
 * Forwards the events of a playback session to a Conviva session manager as player states, error
 * reports, track details and metadata. A coroutine launched at construction collects the event
 * flow, but events only pass through once startConvivaSession has initialized the manager and set
 * isSessionStarted. Before that, updateValues only stores values in convivaSessionData; after it,
 * every update is also pushed to the manager. Shared state links the handlers: streamUrl from
 * onNewMedia is rewritten with codec details from profile events, and NOT_ENTITLED errors are held
 * back until onRelease. CDN and authorization attempts accumulate across calls, and onRelease
 * resets part of this state and releases the manager.
 */
package com.evtetec.dmp.internal.conviva

import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.BandwidthConstraint
import com.evtetec.dmp.BandwidthLimit
import com.evtetec.dmp.ErrorInfo
import com.evtetec.dmp.PlaybackServiceEvent
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.ReleaseCause
import com.evtetec.dmp.ResolutionConstraint
import com.evtetec.dmp.SeekResult
import com.evtetec.dmp.TimedTextPreferencesInfo
import com.evtetec.dmp.UrlInfo
import com.evtetec.dmp.internal.pcs.PcsResponse
import com.evtetec.dmp.internal.util.Cause
import com.evtetec.dmp.internal.util.CauseCode
import com.evtetec.dmp.internal.util.ErrorType
import com.conviva.sdk.ConvivaSdkConstants.PlayerState
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * Binds the events of a DMP playback session to a Conviva session.
 */
@Suppress("TooManyFunctions")
internal class ConvivaBindings(
    private val context: Context,
    private val events: Flow<PlaybackSessionEvent>,
    private val scope: CoroutineScope,
    private val playbackSessionId: String,
    internal val convivaSessionData: ConvivaSessionData,
    @get:VisibleForTesting
    internal val dmpPlaybackSession: PlaybackSession,
    private val pcsResponse: PcsResponse,
    private val pqmConfiguration: PlaybackServiceEvent.PqmConfigurationEvent? = null,
    @get:VisibleForTesting
    internal val sessionManager: ConvivaSessionManager = ConvivaSessionManager(
        playbackSessionId,
        convivaSessionData,
        events,
        scope,
    ),
) : DefaultLifecycleObserver {

    /**
     * Codec families between the raw codec strings of profile events and the names reported to
     * Conviva; in this class only toAudioCodecType and toVideoCodecType produce them.
     */
    enum class AudioCodecType {
        AudioAtmos,
        AudioDtsX,
        AudioEac3,
        AudioAc3,
        AudioAac
    }
    enum class VideoCodecType {
        VideoAvc,
        VideoHevc,
        VideoDovi
    }

    /**
     * Holds a NOT_ENTITLED error withheld by handleErrorReporting, which onRelease reports. A
     * later withheld error overwrites an earlier one, and updateDataWithPboValues and onRelease
     * clear it.
     */
    internal var authError: ErrorInfo? = null
    /**
     * Set by updateDataWithPboValues and passed along with each started break content; it stays
     * null until that call.
     */
    private var dasAdSessionId: String? = null

    /**
     * Reported with the first state change in startConvivaSession, then cleared there and again in
     * onRelease.
     */
    var errorPreSessionCreation: ErrorInfo? = null

    /**
     * Null means no HDMI event has been seen yet, and error messages then get no HDMI prefix.
     */
    private var isHdmiPluggedIn: Boolean? = null
    /**
     * Set by shutdownInitiated and never reset in this class; while true, errors outside
     * BUSINESS_ERRORS are tagged with "%".
     */
    internal var isReleasing: Boolean = false
    /**
     * True from an applied seek until the next Playing state, so each seekStart is paired with one
     * seekEnd.
     */
    internal var isSeekStarted: Boolean = false
    /**
     * Gates both the event forwarding in init and the metadata push in updateValues; set true at
     * the end of startConvivaSession and false in onRelease.
     */
    var isSessionStarted = false
        private set

    /**
     * Only WAITING changes behaviour: profile events then keep their insert in
     * preliminaryStreamInsert instead of rewriting the reported stream URL. Nothing in this class
     * moves it off PRE_PLAYBACK.
     */
    @VisibleForTesting
    internal var awaitingInteraction: AwaitingInteraction = AwaitingInteraction.PRE_PLAYBACK

    @VisibleForTesting
    internal var preliminaryStreamInsert: String? = null

    /**
     * URL from the last onNewMedia call; spliceFormatInsertToStreamUrl builds on it and returns
     * null while it is unset.
     */
    @VisibleForTesting
    private var streamUrl: String? = null

    /**
     * Maps each authorization source tried to whether it failed. Insertion order is kept, and a
     * repeated source overwrites its flag without moving its entry.
     */
    internal val authzProviders = mutableMapOf<AuthorizationData, Boolean>()

    /**
     * Both sets start with the placeholder "NONE", which is removed as soon as a real CDN arrives.
     * Insertion order is kept and duplicate CDN names collapse into one entry.
     */
    internal var cdnFallbackRequested = mutableSetOf<String>("NONE")
    internal var cdnFallbackFailedCdns = mutableSetOf<String>("NONE")
    /**
     * Cleared by the first CDN selection, so only that event reports initialStream.
     */
    internal var isInitialStream = true

    init {
        // Collection runs for the lifetime of the given scope; events that arrive while
        // isSessionStarted is false are dropped by the filter, not held for later.
        scope.launch {
            events.filter { isSessionStarted }.collect {
                // Main and variant playlist events are only logged; event types not listed here
                // are ignored.
                when (it) {
                    is PlaybackSessionEvent.PlaybackSessionStateChangedEvent -> handleSessionStateChangedEvent(
                        it,
                    )

                    is PlaybackSessionEvent.ProfileEvent -> handleProfileEvent(it)
                    is PlaybackSessionEvent.MainPlaylistInfoEvent -> handleMainPlaylistInfoEvent(it)
                    is PlaybackSessionEvent.VariantPlaylistInfoEvent -> handleVariantPlaylistInfoEvent(
                        it,
                    )
                    is PlaybackSessionEvent.CdnSelectionEvent -> onCDNAttempt(it)
                    is PlaybackSessionEvent.TextTrackUpdatedEvent -> handleTextTrackUpdatedEvent(it)
                    is PlaybackSessionEvent.AudioTrackUpdatedEvent -> handleAudioTrackUpdateEvent(it)
                    is PlaybackSessionEvent.PqmConfigurationEvent -> handlePqmConfigurationEvent(it)
                    is PlaybackSessionEvent.BreakEvent -> handleBreakEvent(it)
                    is PlaybackSessionEvent.BreakContentEvent -> handleBreakContentEvent(it)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Appends the audio codec and channel count after any video part. For example, builder
     * "avc1-sdr" with codec "mp4a" and channels "2" becomes "avc1-sdr.mp4a-2". The "." is added
     * only when the builder already holds more than INSERT_PREFIX_LENGTH characters.
     */
    private fun appendAudioFormats(
        insertBuilder: StringBuilder,
        audioCodec: String,
        channels: String,
    ) {
        if (audioCodec.isNotBlank()) {
            if (insertBuilder.length > INSERT_PREFIX_LENGTH) insertBuilder.append(".") // did we add video?
            insertBuilder.append(audioCodec)
        }

        // The channel count gets its "-" even when no audio codec was appended.
        if (channels.isNotBlank()) {
            insertBuilder.append("-")
            insertBuilder.append(channels)
        }
    }

    /**
     * Appends the raw video codec, then the lower-cased range joined by "-" under the same
     * more-than-three-characters rule. When the event has no range, a non-blank String under
     * "videoRanges" in the session data is used instead.
     */
    private fun appendVideoFormats(
        insertBuilder: StringBuilder,
        videoCodec: String,
        videoRange: String,
    ) {
        if (videoCodec.isNotBlank()) {
            insertBuilder.append(videoCodec)
        }

        if (videoRange.isNotBlank()) {
            if (insertBuilder.length > INSERT_PREFIX_LENGTH) insertBuilder.append("-")

            insertBuilder.append(videoRange.lowercase())
        } else {
            // Fall back to the video ranges stored in the session data
            (convivaSessionData.allFields["videoRanges"] as? String)
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    // Same threshold as INSERT_PREFIX_LENGTH, written here as a literal.
                    if (insertBuilder.length > 3) insertBuilder.append("-")
                    insertBuilder.append(it.lowercase())
                }
        }
    }

    private fun handleAudioTrackUpdateEvent(
        audioTrackUpdatedEvent: PlaybackSessionEvent.AudioTrackUpdatedEvent,
    ) {
        logcat(LogPriority.VERBOSE) {
            "[$playbackSessionId] Conviva Session onAudioTrackUpdatedEvent: $audioTrackUpdatedEvent"
        }

        sessionManager.reportAudioTrackMetrics(
            audioTrackUpdatedEvent.currentTrack,
        )
    }

    private fun handleBreakContentEvent(breakContentEvent: PlaybackSessionEvent.BreakContentEvent) {
        logcat(LogPriority.VERBOSE) {
            "[$playbackSessionId] Conviva Session onBreakContentEvent: $breakContentEvent"
        }

        // A started break content is reported with the ad session id last stored by
        // updateDataWithPboValues.
        when (breakContentEvent) {
            is PlaybackSessionEvent.BreakContentStartedEvent -> sessionManager.breakContentStarted(
                breakContentEvent.breakContent,
                dasAdSessionId,
            )

            is PlaybackSessionEvent.BreakContentEndedEvent -> sessionManager.breakContentEnded()
        }
    }

    private fun handleBreakEvent(breakEvent: PlaybackSessionEvent.BreakEvent) {
        logcat(LogPriority.VERBOSE) { "[$playbackSessionId] Conviva Session onBreakEvent: $breakEvent" }

        // Only the pod position of a started break is forwarded; other break event types are
        // ignored.
        when (breakEvent) {
            is PlaybackSessionEvent.BreakStartedEvent -> sessionManager.breakStarted(breakEvent.breakInfo.podPosition)
            is PlaybackSessionEvent.BreakEndedEvent -> sessionManager.breakEnded()
            else -> Unit
        }
    }

    /**
     * Builds the reported message from an optional HDMI prefix, an error tag and the error's
     * Conviva-formatted text. For example, while releasing with HDMI plugged in, the message
     * begins "HDMI_PLUGGED %".
     */
    private fun handleErrorReporting(errorInfo: ErrorInfo?) {
        // A null error is replaced by a generic playback error with an unknown cause, so the
        // failure is still reported.
        val error = errorInfo ?: run {
            logcat(LogPriority.WARN) { "[$playbackSessionId] Error event with no error data" }
            ErrorInfo(
                ErrorType.GEN_PLAYBACK_ERR.category,
                CauseCode(Cause.UNKNOWN).value,
                CauseCode(Cause.UNKNOWN).cause.name,
                "",
                "Error event with no error data",
                "",
                true,
                Exception(),
            )
        }

        // Authorization errors are held back here and reported on release.
        if (shouldGuardReportingAuthorizationError(error)) {
            // Returning here means a withheld error reaches Conviva only through onRelease,
            // without HDMI or release tags.
            authError = error
            logcat(LogPriority.DEBUG) {
                "[$playbackSessionId] Guarding reporting of authorization error: ${error.getConvivaFormattedError()}"
            }
            return
        }

        // BUSINESS_ERRORS is empty, so with this set the "&" branch is not taken and only
        // isReleasing chooses between "%" and no tag.
        val errorTag = when (ErrorType.byName(error.cause)) {
            in BUSINESS_ERRORS -> "&"
            else -> if (isReleasing) "%" else ""
        }
        val hdmiPluggedTag = isHdmiPluggedIn?.let {
            if (it) HDMI_PLUGGED_PREFIX else HDMI_UNPLUGGED_PREFIX
        } ?: ""

        val reportingError = hdmiPluggedTag + errorTag + error.getConvivaFormattedError()
        logcat(LogPriority.DEBUG) {
            "[$playbackSessionId] Conviva reporting error with domain: ${error.category}, " +
                "cause: ${error.cause}, message: $reportingError"
        }
        // Domain and key are upper-cased; the last argument is the negation of fatal, so it is
        // true for non-fatal errors.
        sessionManager
            .reportError(
                mapOf(
                    "errorDomain" to error.category.uppercase(),
                    "errorKey" to error.cause.uppercase(),
                ),
                reportingError,
                !error.fatal,
            )
    }

    private fun handleMainPlaylistInfoEvent(
        renditionInfoEvent: PlaybackSessionEvent.MainPlaylistInfoEvent,
    ) {
        logcat(LogPriority.VERBOSE) {
            "[$playbackSessionId] Conviva Session onMainPlaylistInfoEvent: $renditionInfoEvent"
        }
    }

    /**
     * Applies only when no PQM configuration was given at construction; otherwise
     * startConvivaSession has already stored those values and the event changes nothing. An empty
     * version is reported as "0.0.0".
     */
    private fun handlePqmConfigurationEvent(
        pqmConfigurationEvent: PlaybackSessionEvent.PqmConfigurationEvent,
    ) {
        logcat(LogPriority.VERBOSE) {
            "[$playbackSessionId] Conviva Session onPqmConfigurationEvent: $pqmConfigurationEvent"
        }

        if (pqmConfiguration == null) {
            val metadata = mutableMapOf<String, Any?>().apply {
                put(
                    "pqmGroupId",
                    pqmConfigurationEvent.pqmGroupID.toString(),
                )
                put("pqmEnabled", pqmConfigurationEvent.enableRavel.toString())
                pqmConfigurationEvent.pqmVersion
                    .takeIf { it.isNotEmpty() }
                    .let {
                        put("pqmVersion", it ?: "0.0.0")
                    }
            }
            updateValues(metadata)
        }
    }

    /**
     * Updates the reported stream URL with the codec insert, then reports the mapped codecs and
     * resolution, then the bitrates.
     */
    private fun handleProfileEvent(profileEvent: PlaybackSessionEvent.ProfileEvent) {
        logcat(LogPriority.VERBOSE) { "[$playbackSessionId] Conviva Session onProfileEvent: $profileEvent" }

        when {
            this.awaitingInteraction == AwaitingInteraction.WAITING -> {
                // While WAITING, the insert is only kept and the reported stream URL stays as it
                // was.
                preliminaryStreamInsert = getStreamFormatInsert(profileEvent)
            } else -> {
                // If onNewMedia has not run yet, the splice returns null and "Conviva.streamUrl"
                // is stored as null.
                updateValues(
                    mapOf(
                        "Conviva.streamUrl" to spliceFormatInsertToStreamUrl(
                            getStreamFormatInsert(
                                profileEvent,
                            ),
                        ),
                    ),
                )
            }
        }

        // Known codec strings get Conviva names, for example "ec-3" becomes "eac-3" and "dvh1"
        // becomes "h.265"; unknown strings are passed through unchanged.
        val convivaAudioCodec = toAudioCodecType(profileEvent.audioCodec)?.let {
            toConvivaAudioCodec(it)
        } ?: profileEvent.audioCodec

        val convivaVideoCodec = toVideoCodecType(profileEvent.videoCodec)?.let {
            toConvivaVideoCodec(it)
        } ?: profileEvent.videoCodec
        // For example, a 1920x1080 profile reports the size "1920x1080" and the resolution type
        // "FHD".
        sessionManager.reportTrackDetails(
            convivaAudioCodec,
            convivaVideoCodec,
            profileEvent.videoRange,
            profileEvent.frameRate,
            "${profileEvent.width}x${profileEvent.height}",
            toConvivaResolutionType(profileEvent.width, profileEvent.height),
        )

        // Both bitrates are divided by BITS_IN_KB in onBitrateChanged, so 4500000 is reported as
        // 4500.
        onBitrateChanged(
            profileEvent.peakBitrate,
            profileEvent.averageBitrate,
        )
    }

    /**
     * Any error on the event is reported before the new state is mapped, so the error comes before
     * the resulting player state. startConvivaSession also calls this directly, outside the
     * isSessionStarted filter.
     */
    @Suppress("CyclomaticComplexMethod")
    internal fun handleSessionStateChangedEvent(
        event: PlaybackSessionEvent.PlaybackSessionStateChangedEvent,
    ) {
        logcat(LogPriority.VERBOSE) {
            "[$playbackSessionId] Conviva Session onPlaybackSessionStateChangedEvent: $event"
        }

        val error = event.error
        if (error != null) {
            handleErrorReporting(error)
        }

        when (event.newState) {
            // Setup, rebuffering and seeking states are all reported as BUFFERING.
            PlaybackSessionState.Created,
            PlaybackSessionState.Preparing,
            PlaybackSessionState.Prepared,
            -> onPlayerBuffering()

            PlaybackSessionState.Playing -> onPlaybackChanged(true)
            PlaybackSessionState.Paused -> onPlaybackChanged(false)
            PlaybackSessionState.Rebuffering -> onPlayerBuffering()
            PlaybackSessionState.Seeking -> onPlayerBuffering()
            PlaybackSessionState.Complete -> onPlaybackEnded()
            // An Error state that carries an error was already reported above; without one, a
            // generic error is reported so the failure is not lost.
            PlaybackSessionState.Error -> {
                if (event.error == null) {
                    handleErrorReporting(null)
                }
            }

            else -> { }
        }
    }

    private fun handleTextTrackUpdatedEvent(
        textTrackUpdatedEvent: PlaybackSessionEvent.TextTrackUpdatedEvent,
    ) {
        logcat(LogPriority.VERBOSE) {
            "[$playbackSessionId] Conviva Session onTextTrackUpdatedEvent: $textTrackUpdatedEvent"
        }
        sessionManager.reportSubtitleMetrics(
            textTrackUpdatedEvent.currentTrack,
        )
    }

    private fun handleVariantPlaylistInfoEvent(
        renditionInfoEvent: PlaybackSessionEvent.VariantPlaylistInfoEvent,
    ) {
        logcat(LogPriority.VERBOSE) {
            "[$playbackSessionId] Conviva Session onVariantPlaylistInfoEvent: $renditionInfoEvent"
        }
    }

    /**
     * Integer division truncates, so a bitrate below 1000 is reported as 0.
     */
    private fun onBitrateChanged(
        peakBitrate: Int,
        averageBitrate: Int,
    ) {
        logcat(LogPriority.VERBOSE) {
            "[$playbackSessionId] onBitrateChanged peak:$peakBitrate average:$averageBitrate"
        }
        sessionManager.onBitrateChanged(
            peakBitrate / BITS_IN_KB,
            averageBitrate / BITS_IN_KB,
        )
    }

    /**
     * Each selection adds the chosen CDN to the requested set and every failed CDN to the failed
     * set, so the values accumulate across attempts. Example: "A" is chosen, then "B" after A
     * failed; the second event reports requested "A:B", failed "A", cdnFallback true and one
     * failed attempt.
     */
    private fun onCDNAttempt(cdnSelectionEvent: PlaybackSessionEvent.CdnSelectionEvent) {
        val numberOfCdnsListed = cdnSelectionEvent.cdns.size
        val numberOfCdnAttempts = cdnSelectionEvent.fallbackFailList.size
        val cdnFallback = cdnSelectionEvent.fallbackFailList.isNotEmpty()
        val cdn = toCdnName(cdnSelectionEvent.cdn)

        cdnFallbackRequested.remove("NONE")
        cdnFallbackRequested.add(cdn)

        if (cdnSelectionEvent.fallbackFailList.isNotEmpty()) {
            cdnFallbackFailedCdns.remove("NONE")
            cdnFallbackFailedCdns.addAll(cdnSelectionEvent.fallbackFailList.map { urlInfo ->
                toCdnName(urlInfo)
            })
        }

        // The scheme of the chosen URL, such as "https", is reported as transportProtocol; it is
        // null for a URL without a scheme.
        val scheme = URI(cdnSelectionEvent.cdn.url).scheme

        // Map plus lets later maps win on shared keys, so the CDN's own conviva entries override
        // the fixed keys, and the startup entries override both.
        val cdnMetadataMap: Map<String, Any?> =
            mapOf(
                "cdnFallbackListedCount" to numberOfCdnsListed,
                "cdnFallback" to cdnFallback,
                "cdnFallbackFailedAttempts" to numberOfCdnAttempts,
                "cdnFallbackFailedCdns" to cdnFallbackFailedCdns.joinToString(":"),
                "cdnFallbackRequested" to cdnFallbackRequested.joinToString(":"),
                "transportProtocol" to scheme,
            ) +
                cdnSelectionEvent.cdn.conviva +
                (
                    if (isInitialStream) {
                        isInitialStream = false
                        mapOf(
                            "initialStream" to cdnSelectionEvent.cdn.url,
                            "startupStream" to cdnSelectionEvent.cdn.url,
                        )
                    } else {
                        mapOf("startupStream" to cdnSelectionEvent.cdn.url)
                    }
                    )

        logcat(LogPriority.VERBOSE) {
            "[$playbackSessionId] Conviva Session onCDNAttempt: cdnMetadataMap: $cdnMetadataMap"
        }

        // Failures while storing or pushing the values are logged instead of ending event
        // collection.
        try {
            updateValues(cdnMetadataMap)
        } catch (e: Exception) {
            logcat(LogPriority.ERROR) { "[$playbackSessionId] Conviva error ${e.asLog()}" }
        }
    }

    /**
     * Compares the longer side with the widths: below 1280 is SD, below 1920 HD, below 3840 FHD,
     * otherwise UHD; for example, 1280x720 gives HD.
     */
    private fun rectangleRatioResolutionType(greaterValue: Int): String =
        when {
            greaterValue < ResolutionType.HD.width -> "SD"
            greaterValue < ResolutionType.FHD.width -> "HD"
            greaterValue < ResolutionType.UHD.width -> "FHD"
            else -> "UHD"
        }

    /**
     * Only the cause NOT_ENTITLED is withheld.
     */
    private fun shouldGuardReportingAuthorizationError(error: ErrorInfo): Boolean =
        error.cause == "NOT_ENTITLED"

    /**
     * Prefixes the insert to the host of the media URL; for example, insert "avc1-sdr.mp4a-2." and
     * host "h" give authority "avc1-sdr.mp4a-2.h". The new authority is built from the insert and
     * host alone.
     */
    private fun spliceFormatInsertToStreamUrl(insert: String): String? {
        val url = streamUrl?.let {
            Uri.parse(it)
        } ?: return null

        return url.buildUpon()
            .authority("$insert${url.host}")
            .toString()
    }

    /**
     * Square frames are compared with the heights instead; for example, 1080x1080 gives FHD
     * because it is at least 1080 and below 2160.
     */
    private fun squaredRatioResolutionType(width: Int): String =
        when {
            width < ResolutionType.HD.height -> "SD"
            width < ResolutionType.FHD.height -> "HD"
            width < ResolutionType.UHD.height -> "FHD"
            else -> "UHD"
        }

    private fun toAudioCodecType(codec: String) = when (codec) {
        "mp4a" -> AudioCodecType.AudioAac
        "ac-3" -> AudioCodecType.AudioAc3
        "ec-3" -> AudioCodecType.AudioEac3
        "dtsx" -> AudioCodecType.AudioDtsX
        "atmos" -> AudioCodecType.AudioAtmos
        else -> null
    }

    /**
     * Prefers the CDN's cdnVendor, then its cdnName, then "unknown".
     */
    private fun toCdnName(urlInfo: UrlInfo): String =
        urlInfo.conviva["cdnVendor"] as String?
            ?: urlInfo.conviva["cdnName"] as String?
            ?: "unknown"

    private fun toConvivaAudioCodec(codec: AudioCodecType) = when (codec) {
        AudioCodecType.AudioAac -> "aac"
        AudioCodecType.AudioAc3 -> "ac-3"
        AudioCodecType.AudioEac3 -> "eac-3"
        AudioCodecType.AudioAtmos -> "ec3-joc"
        AudioCodecType.AudioDtsX -> "dtsx-p2"
    }

    private fun toConvivaResolutionType(width: Int, height: Int): String =
        when (width == height) {
            true -> squaredRatioResolutionType(width)
            // Non-square frames are classified by their longer side
            false -> rectangleRatioResolutionType(maxOf(width, height))
        }

    /**
     * Dolby Vision is reported as h.265, the same as HEVC.
     */
    private fun toConvivaVideoCodec(codec: VideoCodecType) = when (codec) {
        VideoCodecType.VideoAvc -> "h.264"
        VideoCodecType.VideoHevc -> "h.265"
        VideoCodecType.VideoDovi -> "h.265"
    }

    private fun toVideoCodecType(codec: String) = when (codec) {
        "avc1" -> VideoCodecType.VideoAvc
        "hev1", "hvc1" -> VideoCodecType.VideoHevc
        "dvhe", "dvh1" -> VideoCodecType.VideoDovi
        else -> null
    }

    /**
     * Builds the host prefix from the raw codec strings of the event. Example: "hvc1", "HDR10",
     * "ec-3" and "6" give "hvc1-hdr10.ec-3-6." with a trailing "." so it can sit before the host;
     * a result of three characters or fewer is returned as "".
     */
    @VisibleForTesting
    internal fun getStreamFormatInsert(profileEvent: PlaybackSessionEvent.ProfileEvent): String {
        val insertBuilder = StringBuilder()

        appendVideoFormats(
            insertBuilder,
            profileEvent.videoCodec,
            profileEvent.videoRange,
        )
        appendAudioFormats(
            insertBuilder,
            profileEvent.audioCodec,
            profileEvent.channels,
        )

        return if (insertBuilder.length > INSERT_PREFIX_LENGTH) insertBuilder.append(".").toString() else ""
    }

    @VisibleForTesting
    fun onPlaybackChanged(playing: Boolean) {
        // A seek only ends when playback resumes; pausing during a seek leaves it open.
        if (isSeekStarted && playing) {
            sessionManager.seekEnd()
            isSeekStarted = false
        }

        sessionManager.setPlayerState(
            if (playing) PlayerState.PLAYING else PlayerState.PAUSED,
        )
    }

    /**
     * Failures in the manager are logged so they do not escape the event collector.
     */
    @VisibleForTesting
    fun onPlaybackEnded() {
        try {
            sessionManager.onPlaybackEnded()
        } catch (e: Exception) {
            logcat(LogPriority.ERROR) { "[$playbackSessionId] Conviva error ${e.asLog()}" }
        }
    }

    @VisibleForTesting
    fun onPlayerBuffering() {
        sessionManager.setPlayerState(PlayerState.BUFFERING)
    }

    /**
     * Only stored; it sets the prefix of errors reported afterwards.
     */
    fun onHdmiConnectionEvent(isPlugged: Boolean) {
        isHdmiPluggedIn = isPlugged
    }

    /**
     * Sets the base URL for later codec inserts and reports it unmodified for now.
     */
    fun onNewMedia(url: String) {
        streamUrl = url
        updateValues(
            mapOf("Conviva.streamUrl" to url),
        )
    }

    /**
     * Reports any withheld authorization error first, as fatal and without prefixes, then clears
     * state and cleans up the active session before releasing the manager. CDN sets,
     * isInitialStream, isReleasing and the seek flag are not reset here.
     */
    fun onRelease(cause: ReleaseCause) {
        authError?.let {
            sessionManager
                .reportError(
                    mapOf(
                        "errorDomain" to it.category.uppercase(),
                        "errorKey" to it.cause.uppercase(),
                    ),
                    it.getConvivaFormattedError(),
                    false,
                )
        }
        authError = null
        authzProviders.clear()
        errorPreSessionCreation = null
        sessionManager.cleanupActiveSession()
        sessionManager.release()
        isSessionStarted = false
    }

    /**
     * Only applied seeks start one, and further seeks before playback resumes do not call
     * seekStart again.
     */
    fun onSeekStarted(position: Long, seekResult: SeekResult) {
        if (seekResult == SeekResult.Applied && !isSeekStarted) {
            sessionManager.seekStart(position)
            isSeekStarted = true
        }
    }

    fun reportScreenResolution(resolution: String) {
        updateValues(mapOf("screenResolution" to resolution))
    }

    /**
     * A null rendition name is reported as "none".
     */
    fun reportSubtitlesLanguage(timedTextPreferencesInfo: TimedTextPreferencesInfo) {
        updateValues(
            mapOf(
                "subtitleLanguage" to (timedTextPreferencesInfo.renditionName ?: "NONE".lowercase()),
            ),
        )
    }

    fun shutdownInitiated() {
        isReleasing = true
    }

    /*
     * Adds the PQM and PCS metadata, initializes the Conviva session and reports the current
     * playback session state.
     */
    fun startConvivaSession() {
        // Same PQM keys as handlePqmConfigurationEvent, built from the configuration given at
        // construction.
        val pqmMetadata = pqmConfiguration?.let {
            mutableMapOf<String, Any?>().apply {
                put(
                    "pqmGroupId",
                    it.pqmGroupID.toString(),
                )
                put("pqmEnabled", it.enableRavel.toString())
                it.pqmVersion
                    .takeIf { version -> version.isNotEmpty() }
                    .let { version ->
                        put("pqmVersion", version ?: "0.0.0")
                    }
            }
        } ?: emptyMap()
        // substringAfter returns the whole URL when "v2/" is absent.
        val pcsUrl = pcsResponse.pcsUrl.substringAfter("v2/")
        // Splits the path into its first and last 128 characters. A 200-character value gives
        // characters 0 to 127 and 72 to 199, which overlap; a value of 128 or fewer gives two
        // identical pieces, and blank pieces are left out.
        val pcsUrlA = pcsUrl.take(CHARTER_LIMIT).takeUnless { it.isBlank() }
        val pcsUrlB = pcsUrl.takeLast(CHARTER_LIMIT).takeUnless { it.isBlank() }
        val updateConfig =
            mutableMapOf<String, Any?>().apply {
                put(
                    "exp_smoothSwitchOffset",
                    pcsResponse.smoothSwitchOffset,
                )
                put("schemaVersion", "36.3.0")
                put("playbackSessionId", playbackSessionId)
                if (pcsUrlA != null) {
                    put("PCS_URL_A", pcsUrlA)
                }
                if (pcsUrlB != null) {
                    put("PCS_URL_B", pcsUrlB)
                }
            }

        // Written straight into the session data because the session is not started yet;
        // updateConfig wins on shared keys.
        convivaSessionData.addValues(pqmMetadata + updateConfig)

        sessionManager.initializeSession(context, dmpPlaybackSession)
        // Reports the current state together with any error recorded before creation.
        handleSessionStateChangedEvent(
            PlaybackSessionEvent.PlaybackSessionStateChangedEvent(
                dmpPlaybackSession.dataSource.sessionState,
                errorPreSessionCreation,
            ),
        )
        errorPreSessionCreation = null
        // Set last, so forwarded events and metadata pushes begin only after initialization and
        // the first state report.
        isSessionStarted = true
    }

    /**
     * Example: provider X fails, then Y succeeds; the result is authzFallback true, attempted
     * "X:Y" and failed "X". A single provider gives authzFallback false.
     */
    fun updateAuthZData(
        hasFailed: Boolean,
        authorizationData: AuthorizationData,
    ) {
        authzProviders[authorizationData] = hasFailed
        val providers = authzProviders.keys.map { it.source.toString() }
        val failedProviders = authzProviders.filter { it.value }.keys.map { it.source.toString() }
        updateValues(
            mapOf(
                "authzFallback" to (providers.size > 1),
                "authzFallbackAttemptedProviders" to (providers.joinToString(":").ifEmpty { "none" }),
                "authzFallbackFailedProviders" to (failedProviders.joinToString(":").ifEmpty { "none" }),
            ),
        )
    }

    /**
     * Skipped unless constraint reporting is on; only the caps present are included, and nothing
     * is sent when both are null.
     */
    fun updateBandwidthConstraint(bandwidthLimit: BandwidthLimit) {
        if (!convivaSessionData.reportConstraintProperties) return
        val sessionDataUpdate = mutableMapOf<String, Any?>()
        bandwidthLimit.bitrateCap?.let {
            sessionDataUpdate["bandwidthConstraint"] =
                BandwidthConstraint.DATA_SAVER.value
            sessionDataUpdate["localBandwidthConstraintValue"] =
                it.toLong().toString()
        }
        bandwidthLimit.resolutionCap?.let {
            sessionDataUpdate["resolutionConstraint"] =
                ResolutionConstraint.DATA_SAVER.value
            sessionDataUpdate["resolutionConstraintValue"] = it.toString()
        }
        if (sessionDataUpdate.isNotEmpty()) {
            updateValues(sessionDataUpdate)
        }
    }

    /**
     * Stores the ad session id for later break content, sends the UpdateConfiguration event before
     * the new values, and drops any withheld authorization error so onRelease will not report it.
     */
    fun updateDataWithPboValues(newValues: Map<String, Any?>, dasAdSessionId: String?) {
        this.dasAdSessionId = dasAdSessionId
        sessionManager.onCustomPlaybackEvent(EVENT_UPDATE_CONFIG)
        updateValues(newValues)
        authError = null
    }

    /**
     * The height is sent as an Int, while updateBandwidthConstraint sends its values as strings.
     */
    fun updateResolutionConstraint(
        resolutionConstraintType: ResolutionConstraint,
        resolutionHeight: Int,
    ) {
        if (!convivaSessionData.reportConstraintProperties) return
        updateValues(
            mapOf(
                "resolutionConstraint" to resolutionConstraintType.value,
                "resolutionConstraintValue" to resolutionHeight,
            ),
        )
    }

    fun updateTelemetryParameters(convivaUpdateParameters: Map<String, String>) {
        try {
            updateValues(convivaUpdateParameters)
        } catch (e: Exception) {
            logcat(LogPriority.ERROR) { "[$playbackSessionId] Conviva error ${e.asLog()}" }
        }
    }

    /**
     * Values are always stored, but pushed only after the session starts, so earlier values stay
     * in the session data until then.
     */
    fun updateValues(newValues: Map<String, Any?>) {
        convivaSessionData.addValues(newValues)
        when (isSessionStarted) {
            true -> sessionManager.updateMetadata()
            else -> { /* no-op */ }
        }
    }

    @VisibleForTesting
    companion object {
        /**
         * Divisor applied to both bitrates in onBitrateChanged.
         */
        const val BITS_IN_KB = 1000
        /**
         * Empty, so no error gets the "&" tag.
         */
        val BUSINESS_ERRORS: Set<ErrorType> = emptySet()
        /**
         * Maximum length of each PCS URL piece.
         */
        const val CHARTER_LIMIT = 128
        const val EVENT_UPDATE_CONFIG = "UpdateConfiguration"
        /**
         * The trailing spaces separate the prefix from the tag or message that follows.
         */
        const val HDMI_PLUGGED_PREFIX = "HDMI_PLUGGED "
        const val HDMI_UNPLUGGED_PREFIX = "HDMI_UNPLUGGED "
        /**
         * The insert builder must be longer than this before separators are added and before the
         * insert is kept.
         */
        const val INSERT_PREFIX_LENGTH = 3
    }

    /**
     * Non-square frames are compared with the widths and square frames with the heights; the SD
     * values are never compared.
     */
    enum class ResolutionType(val width: Int, val height: Int) {
        SD(640, 480),
        HD(1280, 720),
        FHD(1920, 1080),
        UHD(3840, 2160),
    }

    enum class AwaitingInteraction {
        PRE_PLAYBACK,
        WAITING,
        NOT_WAITING,
    }
}
