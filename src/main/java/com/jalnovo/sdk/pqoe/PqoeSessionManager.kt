/*
 * Turns playback callbacks into Playback QoE messages. Each on* method first folds its arguments
 * into an immutable PqoeSessionState by copying it. It then passes that snapshot, with network,
 * CPU, memory and monotonic-time readings, to an event builder and sends the result through
 * EventsSdk on a supervised coroutine scope. Heartbeats come from two paths that share
 * sessionState, startTimePlayingHeartbeat and commandFlow: state callbacks call
 * handleHeartbeatEvents directly, which writes RESET to commandFlow, and a lazily started
 * collector turns each new command into a timer coroutine that sends periodic beats while
 * isHeartbeatAllowed is true. Timed heartbeats can only fire after onPlaybackStarted has started
 * that collector, and onPlaybackEnded cancels it.
 */
package com.jalnovo.sdk.pqoe

import androidx.annotation.VisibleForTesting
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.events.messages.MessageData
import com.jalnovo.sdk.pqoe.builders.AdErrorEventBuilder
import com.jalnovo.sdk.pqoe.builders.AdPodFetchedEventBuilder
import com.jalnovo.sdk.pqoe.builders.AdPodRequestedEventBuilder
import com.jalnovo.sdk.pqoe.builders.BitrateChangedEventBuilder
import com.jalnovo.sdk.pqoe.builders.DrmKeyFetchedEventBuilder
import com.jalnovo.sdk.pqoe.builders.EndedEventBuilder
import com.jalnovo.sdk.pqoe.builders.FetchedEventBuilder
import com.jalnovo.sdk.pqoe.builders.HeartbeatEventBuilder
import com.jalnovo.sdk.pqoe.builders.InitializedEventBuilder
import com.jalnovo.sdk.pqoe.builders.MultivariantPlaylistFetchedEventBuilder
import com.jalnovo.sdk.pqoe.builders.PausedEventBuilder
import com.jalnovo.sdk.pqoe.builders.PlaybackErrorEventBuilder
import com.jalnovo.sdk.pqoe.builders.PlaybackReattemptEventBuilder
import com.jalnovo.sdk.pqoe.builders.PlaybackVariantFetchedEventBuilder
import com.jalnovo.sdk.pqoe.builders.ReadyEventBuilder
import com.jalnovo.sdk.pqoe.builders.RebufferingEndedEventBuilder
import com.jalnovo.sdk.pqoe.builders.RebufferingStartedEventBuilder
import com.jalnovo.sdk.pqoe.builders.RequestedEventBuilder
import com.jalnovo.sdk.pqoe.builders.ResumedEventBuilder
import com.jalnovo.sdk.pqoe.builders.SeekEndedEventBuilder
import com.jalnovo.sdk.pqoe.builders.SeekStartedEventBuilder
import com.jalnovo.sdk.pqoe.builders.StartedEventBuilder
import com.jalnovo.sdk.pqoe.builders.StartupVariantFetchedEventBuilder
import com.jalnovo.sdk.pqoe.models.AdInsertionType
import com.jalnovo.sdk.pqoe.models.AdPodFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.AdPodRequestedEventArgs
import com.jalnovo.sdk.pqoe.models.AdStartupData
import com.jalnovo.sdk.pqoe.models.ApplicationContext
import com.jalnovo.sdk.pqoe.models.AudioBitrateChangedEventArgs
import com.jalnovo.sdk.pqoe.models.BitrateChangedEventArgs
import com.jalnovo.sdk.pqoe.models.DrmKeyFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.ErrorLevel
import com.jalnovo.sdk.pqoe.models.ErrorReason
import com.jalnovo.sdk.pqoe.models.ErrorSource
import com.jalnovo.sdk.pqoe.models.FetchedEventArgs
import com.jalnovo.sdk.pqoe.models.HeartbeatSampleType
import com.jalnovo.sdk.pqoe.models.InitializedEventArgs
import com.jalnovo.sdk.pqoe.models.MultivariantPlaylistFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.NetworkType
import com.jalnovo.sdk.pqoe.models.NonFatalPlaybackErrorEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackEndedCause
import com.jalnovo.sdk.pqoe.models.PlaybackEndedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackMetrics
import com.jalnovo.sdk.pqoe.models.PlaybackPausedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackResumedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackSeekEndedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackSeekStartedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackStartedEventArgs
import com.jalnovo.sdk.pqoe.models.PlayheadData
import com.jalnovo.sdk.pqoe.models.PqoeConfiguration
import com.jalnovo.sdk.pqoe.models.PresentationType
import com.jalnovo.sdk.pqoe.models.QoePlaybackError
import com.jalnovo.sdk.pqoe.models.ReadyEventArgs
import com.jalnovo.sdk.pqoe.models.ReattemptEventArgs
import com.jalnovo.sdk.pqoe.models.RebufferingEndedEventArgs
import com.jalnovo.sdk.pqoe.models.RebufferingStartedEventArgs
import com.jalnovo.sdk.pqoe.models.VariantPlaylistFetchedEventArgs
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Synchronizes PqoeSessionState updates in response to Playback events.
 * Wraps the playback events in the appropriate Message Data objects as defined in the Playback QoE schema.
 * Uses the passed in Events SDK Interfaces to send messages.
 * Uses the passed in Time and Device Info Providers to timestamp the messages and attach device info.
 */

internal class PqoeSessionManager constructor(
    internal val config: PqoeConfiguration,
    private val eventsSdk: EventsSdk,
    internal val platformMetricsProvider: IPlatformMetricsProvider,
    sessionState: PqoeSessionState,
    internal val timestampProvider: ITimeProvider,
    internal val playbackMetricsProvider: IPlaybackMetricsProvider,
    pqoeDispatcher: CoroutineDispatcher
) {

    /**
     * Every update in this class replaces the whole state with a copy, so each builder call sees
     * the state as it stood at the moment of that call.
     */
    var sessionState: PqoeSessionState = sessionState
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) get
    /**
     * Wall-clock start of the current playing span used to compute heartbeatPlaybackDuration; 0
     * means no span is open, and the next untimed heartbeat made while playing opens one.
     */
    internal var startTimePlayingHeartbeat: Long = 0L

    /**
     * Gate for the timer coroutines, set true by onPlaybackStarted and onPlaybackResumed and false
     * by onPlaybackPaused; it is atomic because the timer coroutines on pqoeDispatcher read it
     * while the callbacks write it from whatever thread calls them.
     */
    internal val isHeartbeatAllowed: AtomicBoolean = AtomicBoolean(false)

    //manage heartbeat events
    internal val commandFlow = MutableStateFlow(TimerCommand.IDLE)

    /**
     * The configured interval is multiplied by 1000 to give the millisecond value that delay
     * expects, so a setting of 30 becomes 30_000 ms.
     */
    private val HEARTBEAT_INTERVAL = config.heartbeatReportingInterval * 1000L

    /**
     * A SupervisorJob keeps one failing send or timer coroutine from cancelling its siblings or
     * the scope itself.
     */
    private val supervisor = SupervisorJob()
    private val pqoeCoroutineScope = CoroutineScope(pqoeDispatcher + supervisor)

    //flow to listen to the current playhead
    internal val _playheadDataFlow = MutableSharedFlow<PlayheadData>(replay = 0, 1, BufferOverflow.DROP_OLDEST)
    /**
     * The mutable flow above has no replay and one buffered slot with DROP_OLDEST, so an emit
     * never suspends and a slow collector only gets the newest pending playhead; this is its
     * read-only view.
     */
    val playheadDataFlow: SharedFlow<PlayheadData> = _playheadDataFlow.asSharedFlow()

    //heartbeat timers lazy started
    private val heartbeatEventJob : Job = pqoeCoroutineScope.launch (start = CoroutineStart.LAZY) {
        // Handle to the current timer coroutine. START, RESET and STOP each cancel it first, so a
        // new timer never overlaps an old one, and as children of this job all timers end when
        // heartbeatEventJob is cancelled.
        var heartbeatJob: Job? = null
        // commandFlow is a StateFlow, so the collector first gets its current value and then only
        // values that differ from the last one. Writing RESET while it is already RESET starts no
        // new timer, and the running one keeps its phase. IDLE matches no branch and leaves any
        // running timer alone. Within this class only RESET and IDLE are ever written.
        commandFlow.collect { command ->
            if (command == TimerCommand.START) {
                heartbeatJob?.cancel()
                // The START timer waits a full interval before its first beat and stops as soon as
                // the flag is found false at either check.
                heartbeatJob = launch {

                    while (isHeartbeatAllowed.get()) {
                        delay(HEARTBEAT_INTERVAL)
                        if(isHeartbeatAllowed.get()) {
                            // isTimedHeartbeat is true here, so handleHeartbeatEvents neither
                            // writes RESET nor updates the playing duration; the beat reports the
                            // duration stored by the last untimed heartbeat.
                            handleHeartbeatEvents(
                                platformMetricsProvider.networkType(),
                                timestampProvider.monotonicTimestamp(),
                                playbackMetricsProvider.getPlaybackMetrics(),
                                platformMetricsProvider.availableCpuPercentage(),
                                platformMetricsProvider.availableMemoryMb(),
                                HeartbeatSampleType.periodic,
                                true
                            )
                        }
                    }
                }
            } else if (command == TimerCommand.RESET) {
                heartbeatJob?.cancel()
                heartbeatJob = launch {
                    // After a reset, the first beat is sent once a full interval has passed,
                    // whatever the flag says. Each later beat is gated by the flag, which is
                    // checked both before and after its wait.
                    delay(HEARTBEAT_INTERVAL)
                    handleHeartbeatEvents(
                        platformMetricsProvider.networkType(),
                        timestampProvider.monotonicTimestamp(),
                        playbackMetricsProvider.getPlaybackMetrics(),
                        platformMetricsProvider.availableCpuPercentage(),
                        platformMetricsProvider.availableMemoryMb(),
                        HeartbeatSampleType.periodic,
                        true
                    )
                    //keep sending heartbeats if 'ON' state
                    while (isHeartbeatAllowed.get()) {
                        // Each later beat checks the flag again after its wait, so a pause during
                        // the delay suppresses that beat.
                        delay(HEARTBEAT_INTERVAL)
                        if (isHeartbeatAllowed.get()) {
                            handleHeartbeatEvents(
                                platformMetricsProvider.networkType(),
                                timestampProvider.monotonicTimestamp(),
                                playbackMetricsProvider.getPlaybackMetrics(),
                                platformMetricsProvider.availableCpuPercentage(),
                                platformMetricsProvider.availableMemoryMb(),
                                HeartbeatSampleType.periodic,
                                true
                            )
                        }
                    }
                    // Once the loop has ended, the command goes back to IDLE so that the next
                    // RESET is a change of value and starts a new timer.
                    if (commandFlow.compareAndSet(TimerCommand.RESET, TimerCommand.IDLE) && isHeartbeatAllowed.get()) {
                        // compareAndSet fails if another command replaced RESET in the meantime,
                        // and that command then stands. When it succeeds and heartbeats have been
                        // allowed again, writing RESET after IDLE is a new value that arms a fresh
                        // timer.
                        commandFlow.value = TimerCommand.RESET
                    }
                }
            } else if (command == TimerCommand.STOP) {
                // STOP only cancels the timer; the collector keeps listening for the next command.
                heartbeatJob?.cancel()
            }
        }
    }

    /**
     * Kotlin runs this block after the field initializers above, so the scope and the lazy
     * heartbeat collector already exist when the requested event is launched.
     */
    init {
        /**
         * Initialize playback context session state to reflect new playback
         */
        val timeSinceVideoPlayRequest = timestampProvider.now() - this.sessionState.videoStartTimestamp
        // Elapsed wall-clock time from the play request to this construction; for example,
        // videoStartTimestamp 10_000 and now 10_350 give 350.
        this.sessionState = this.sessionState.copy(timeSinceVideoPlayRequest = timeSinceVideoPlayRequest)

        /**
         * Don't send the requested event for local media unless offline events are enabled.
         */
        if (!isLocalMedia() || config.enableOfflineEvents) {
            /**
             * requested is sent on instance creation.
             */
            val requested = RequestedEventBuilder.createEvent(
                this.sessionState,
                timestampProvider.monotonicTimestamp(),
                platformMetricsProvider.networkType(),
                platformMetricsProvider.availableCpuPercentage(),
                platformMetricsProvider.availableMemoryMb()
            )

            // The message is built before the launch with the readings taken at this point; only
            // the send runs on the scope, so construction does not wait on EventsSdk.
            pqoeCoroutineScope.launch {
                eventsSdk.sendMessage(requested, "urn:pqoe:default", null)
            }
        }
    }

    //if any of these are true, then asset is not playing and heartbeat should not fire
    private fun isNotPlaying(): Boolean =
        sessionState.isPaused || sessionState.isRebuffering || sessionState.hasPlaybackEnded

    /**
     * Shared by the timer coroutines and the state callbacks. It reports download deltas since the
     * previous call and updates the playing duration only for untimed calls made while playing.
     * Untimed calls also re-arm the timer. It sends the built event if the builder returns one,
     * and finally closes the playing span if the session is paused, rebuffering or ended.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleHeartbeatEvents(
        networkType: NetworkType,
        monotonicTimestamp: Int,
        playbackMetrics: PlaybackMetrics,
        availableCpuPercentage: Int,
        availableMemoryMb: Int,
        heartbeatSampleType: HeartbeatSampleType,
        isTimedHeartbeat: Boolean = false
    ) {
        // Bytes counted from the totals stored by the previous heartbeat of any kind: with
        // 5_000_000 now and 3_000_000 stored it reports 2_000_000, and 5_000_000 then becomes the
        // new baseline.
        val mediaBytesDownloadedAtSessionStart = playbackMetrics.mediaBytesDownloaded - sessionState.mediaBytesDownloaded
        // Download time uses the same baseline rule as the byte count, with the new total stored
        // just below.
        val mediaDownloadTimeSinceVideoStart = playbackMetrics.mediaDownloadTotal - sessionState.mediaDownloadTotalTime
        //store the current totals to count bytes since the last heartbeat
        sessionState = sessionState.copy(
            mediaBytesDownloaded = playbackMetrics.mediaBytesDownloaded,
            mediaDownloadTotalTime = playbackMetrics.mediaDownloadTotal,
            maxAllowedVideoBitrate = playbackMetrics.sessionBitrateLimit
        )

        if (!isTimedHeartbeat && (isNotPlaying().not())) { // we only update the playingTimeMs here if its not a timedHeartbeat
            // Span example: an untimed call at now 10_000 with no open span stores 10_000 and
            // reports 0; the next untimed call at 25_000, still playing, reports 15_000.
            if(startTimePlayingHeartbeat == 0L ) {
                startTimePlayingHeartbeat = timestampProvider.now()
                sessionState = sessionState.copy(
                    heartbeatPlaybackDuration = 0
                    )
            }
            else {
                val playingTimeMs = timestampProvider.now() - startTimePlayingHeartbeat
                sessionState = sessionState.copy(
                    heartbeatPlaybackDuration = playingTimeMs.toInt()
                    )
            }
        }
        //reset timer for next interval only for 'none timed heartbeat' events
        if (!isTimedHeartbeat) {
            // Re-arming here puts the next periodic beat a full interval after this one, unless
            // RESET is already the current value, in which case the running timer continues.
            commandFlow.value = TimerCommand.RESET
        }

        val heartbeatEvent =
            HeartbeatEventBuilder.createEvent(
                sessionState,
                networkType,
                monotonicTimestamp,
                playbackMetrics,
                availableCpuPercentage,
                availableMemoryMb,
                heartbeatSampleType,
                mediaBytesDownloadedAtSessionStart,
                mediaDownloadTimeSinceVideoStart
            )

        // The builder may return null; then nothing is sent, even though the baselines and
        // duration above were already updated.
        if(heartbeatEvent != null) {
            pqoeCoroutineScope.launch {
                eventsSdk.sendMessage(heartbeatEvent, "urn:pqoe:default", null)
            }
        }

        //reset counters
        if ( isNotPlaying() ) {
            // The span is closed only after the event is built, so this event still carries its
            // duration and the next playing heartbeat starts again from 0.
            startTimePlayingHeartbeat = 0L
            sessionState = sessionState.copy(
            heartbeatPlaybackDuration = 0,
            )
        }
    }

    /**
     * Reads the localMedia flag of the session context; the constructor uses it to decide whether
     * the requested event is sent.
     */
    fun isLocalMedia(): Boolean {
        return sessionState.context.localMedia
    }

    /**
     * Pairs with onAdPodRequested through lastAdPodRequestedTimestamp, which is cleared here so
     * that each stored request time is used once.
     */
    fun onAdPodFetched(adPodFetchedEventArgs: AdPodFetchedEventArgs) {
        val timeSinceVideoPlayRequest = sessionState.lastAdPodRequestedTimestamp ?: 0
        // Monotonic time since the stored request: stored 1_200 and now 1_950 give 750. With
        // nothing stored, 0 is subtracted and the raw monotonic reading is used.
        val timeSinceAdPodRequest = timestampProvider.monotonicTimestamp() -(sessionState.lastAdPodRequestedTimestamp ?: 0)

        val adStartupData =
            AdStartupData(
                timeSinceAdPodRequest,
                timeSinceVideoPlayRequest
            )

        //overrides ad insertion type for the ad pod
        sessionState = sessionState.copy(lastAdPodRequestedTimestamp = null, adInsertionTypeOverride = adPodFetchedEventArgs.adInsertionTypeOverride)

        // The event is built from the state after the clear, so it carries this fetch's
        // insertion-type override and no pending request time.
        val adPodFetchedEvent =
            AdPodFetchedEventBuilder.createEvent(
                sessionState,
                platformMetricsProvider.networkType(),
                timestampProvider.monotonicTimestamp(),
                adStartupData,
                adPodFetchedEventArgs.adPodPlacement,
                adPodFetchedEventArgs.adPodData,
                adPodFetchedEventArgs.serverRequest
            )

        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(adPodFetchedEvent, "urn:pqoe:default", null)
        }
    }

    /**
     * Stores the request time for onAdPodFetched and the pod's insertion-type override before
     * building, so the requested event already reflects the override; the stored time and the
     * event time come from two separate monotonic readings.
     */
    fun onAdPodRequested(adPodRequestedEventArgs: AdPodRequestedEventArgs) {
        sessionState = sessionState.copy(lastAdPodRequestedTimestamp = timestampProvider.monotonicTimestamp(), adInsertionTypeOverride = adPodRequestedEventArgs.adInsertionTypeOverride)
        val adPodRequestedEvent =
            AdPodRequestedEventBuilder.createEvent(
                sessionState,
                platformMetricsProvider.networkType(),
                timestampProvider.monotonicTimestamp(),
                adPodRequestedEventArgs.adPodPlacement
            )

        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(adPodRequestedEvent, "urn:pqoe:default", null)
        }
    }

    /**
     * Updates state only and sends nothing; the new audio bitrate shows up in the next event that
     * is built.
     */
    fun onAudioBitrateChanged(audioBitrateChangedEventArgs: AudioBitrateChangedEventArgs) {
        sessionState = sessionState.copy(audioBitrate = audioBitrateChangedEventArgs.audioBitrate)
    }

    fun onBitrateChanged(bitrateChangedEventArgs: BitrateChangedEventArgs) {

        //we only want to track max attained bitrate for main presentation
        val maxAttainedBitrateLocal = if(sessionState.presentationType == PresentationType.main){
            // maxAttainedBitrate only rises, and only for the main presentation: with 3_000
            // stored, a new 4_500 is kept and a new 2_000 leaves 3_000; other presentation types
            // keep the stored value whatever arrives.
            if(bitrateChangedEventArgs.videoBitrate > sessionState.maxAttainedBitrate) bitrateChangedEventArgs.videoBitrate else {
                sessionState.maxAttainedBitrate
            }
        } else {
            sessionState.maxAttainedBitrate
        }

        sessionState = sessionState.copy(videoAverageBitrate=bitrateChangedEventArgs.videoAverageBitrate, videoBitrate = bitrateChangedEventArgs.videoBitrate, maxAttainedBitrate = maxAttainedBitrateLocal)
        // A responsive heartbeat with the new bitrates is launched before the bitrate event; being
        // untimed, it also restarts the periodic timer.
        handleHeartbeatEvents(platformMetricsProvider.networkType(), timestampProvider.monotonicTimestamp(), bitrateChangedEventArgs.playbackMetrics, platformMetricsProvider.availableCpuPercentage(), platformMetricsProvider.availableMemoryMb(), HeartbeatSampleType.responsive)
        val bitrateChangedEvent =
            BitrateChangedEventBuilder.createEvent(
                sessionState,
                platformMetricsProvider.networkType(),
                timestampProvider.monotonicTimestamp(),
                bitrateChangedEventArgs.playbackMetrics
            )

        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(bitrateChangedEvent, "urn:pqoe:default", null)
        }
    }

    /**
     * Builds from the current state and the fetch arguments without changing any state.
     */
    fun onDrmKeyFetched(drmKeyFetchedEventArgs: DrmKeyFetchedEventArgs) {
        val drmKeyFetchedEvent =
            DrmKeyFetchedEventBuilder.createEvent(
                sessionState,
                platformMetricsProvider.availableCpuPercentage(),
                platformMetricsProvider.availableMemoryMb(),
                timestampProvider.monotonicTimestamp(),
                platformMetricsProvider.networkType(),
                drmKeyFetchedEventArgs.drmKeyId,
                drmKeyFetchedEventArgs.fetchLicenseDuration,
                drmKeyFetchedEventArgs.fetchLicenseStartTime,
                drmKeyFetchedEventArgs.playheadPosition,
                drmKeyFetchedEventArgs.request
            )

        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(drmKeyFetchedEvent, "urn:pqoe:default", null)
        }
    }

    fun onFetched(fetchedEventArgs: FetchedEventArgs) {
        // networkOk chooses between recording the fetched session data and recording a failure
        // that also sends an error event.
        if(fetchedEventArgs.networkOk) {
            // Every fetch appends its CDN to cdnRequestedTrail, on success and on failure; null
            // group ids become empty strings.
            sessionState = sessionState.copy(
                _adInsertionType = fetchedEventArgs.adInsertionType,
                adSessionId = fetchedEventArgs.adSessionId,
                cdnName = fetchedEventArgs.cdnName,
                cdnVendor = fetchedEventArgs.cdnVendor,
                cdnWithOrigin = fetchedEventArgs.cdnWithOrigin,
                clientGroupIds = fetchedEventArgs.clientGroupId ?: "",
                cdnRequestedTrail = sessionState.cdnRequestedTrail + fetchedEventArgs.cdnName,
                hasSlugs = fetchedEventArgs.hasContentSlugs,
                mediaFetchSucceeded = true,
                qoe = fetchedEventArgs.tracking,
                serverGroupIds = fetchedEventArgs.serverGroupId ?: "",
                subscriptionType = fetchedEventArgs.subscriptionType
            )

            // When qosTracking holds a map under the product type's name, only that nested map is
            // sent; otherwise the whole map is sent. The cast checks only that the value is a Map,
            // not its key or value types.
            @Suppress("UNCHECKED_CAST")
            val qosDimensions = fetchedEventArgs.qosTracking[sessionState.context.productType.name] as? Map<String, Any> ?: fetchedEventArgs.qosTracking
            val event = FetchedEventBuilder.createEvent(
                sessionState,
                platformMetricsProvider.networkType(),
                timestampProvider.monotonicTimestamp(),
                platformMetricsProvider.availableCpuPercentage(),
                platformMetricsProvider.availableMemoryMb(),
                fetchedEventArgs.copy(qosTracking = qosDimensions)
            )

            pqoeCoroutineScope.launch {
                eventsSdk.sendMessage(event, "urn:pqoe:default", null)
            }
        } else {
            // The failure path sets the CDN, slug and subscription fields to fixed values and
            // marks mediaFetchSucceeded false.
            sessionState = sessionState.copy(
                adSessionId = "00000000-0000-0000-0000-000000000000",
                cdnName = "null",
                cdnWithOrigin = "null",
                cdnVendor = "null",
                cdnRequestedTrail = sessionState.cdnRequestedTrail + fetchedEventArgs.cdnName,
                hasSlugs = false,
                mediaFetchSucceeded = false,
                subscriptionType = ""
            )

            //update any ad insertion type for session
            val getPodsResponseCode = if(fetchedEventArgs.adInsertionType == AdInsertionType.ssai) fetchedEventArgs.getPodsResponseCode else null
            //Update total ad slots count and ad length for SSAI live streams
            val totalSlotCount = if(fetchedEventArgs.adInsertionType == AdInsertionType.ssai) fetchedEventArgs.videoAdSlotCount else null
            val totalAdLength = if(fetchedEventArgs.adInsertionType == AdInsertionType.ssai) fetchedEventArgs.videoAdLength else null

            // Pod response code, slot count and ad length are kept only for ssai; for any other
            // type they become 0, as do the filled slot and pod counts for every type.
            val fetchedEventArgsModified = fetchedEventArgs.copy(adInsertionType = fetchedEventArgs.adInsertionType,
                    filledSlotCount = 0,
                    getPodsResponseCode = getPodsResponseCode ?: 0,
                    videoAdPodCount = 0,
                    videoAdSlotCount = totalSlotCount ?: 0,
                    videoAdLength = totalAdLength ?: 0)

            val event = FetchedEventBuilder.createEvent(
                sessionState,
                platformMetricsProvider.networkType(),
                timestampProvider.monotonicTimestamp(),
                platformMetricsProvider.availableCpuPercentage(),
                platformMetricsProvider.availableMemoryMb(),
                fetchedEventArgsModified
            )

            //error event for insights
            val qoeError = PlaybackErrorEventBuilder.createEvent(
                sessionState,
                playbackMetricsProvider.getPlaybackMetrics().playbackContext,
                timestampProvider.monotonicTimestamp(),
                platformMetricsProvider.networkType(),
                QoePlaybackError.valueOf(fetchedEventArgsModified.mediaFetchError?.name ?: "unknown"),
                "Media Fetch Failed",
                true,
                ErrorLevel.error,
                fetchedEventArgsModified.networkError ?: ErrorReason("",
                    "unavailable"
                ),
                ErrorSource.service
            )

            // The fetched event and then the error event are sent in that order from one
            // coroutine. Before that, valueOf maps the fetch error by enum constant name, using
            // unknown when none is set, and throws IllegalArgumentException if QoePlaybackError
            // has no constant of that name.
            pqoeCoroutineScope.launch {
                eventsSdk.sendMessage(event, "urn:pqoe:default", null)
                eventsSdk.sendMessage(qoeError, "urn:pqoe:default", null)
            }
        }
    }

    /**
     * startupPosition is also written by onPlaybackInitialized and onPlaybackReady, so the last of
     * the three to run sets the value later events carry.
     */
    fun onMultivariantPlaylistFetched(multivariantPlaylistFetchedEventArgs: MultivariantPlaylistFetchedEventArgs){
        sessionState = sessionState.copy(startupPosition = multivariantPlaylistFetchedEventArgs.playheadPosition)
        val event = MultivariantPlaylistFetchedEventBuilder.createEvent(
            sessionState,
            multivariantPlaylistFetchedEventArgs,
            platformMetricsProvider.availableCpuPercentage(),
            platformMetricsProvider.availableMemoryMb(),
            platformMetricsProvider.networkType(),
            timestampProvider.monotonicTimestamp()
        )

        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(event, "urn:pqoe:default", null)
        }
    }

    fun onNonFatalPlaybackError(nonFatalPlaybackErrorEventArgs: NonFatalPlaybackErrorEventArgs){

        // The when has no else branch, so its branches cover every ApplicationContext value.
        // Player errors take their playback context from the metrics provider, and ad errors take
        // it from the arguments. Both use ErrorSource.player, with false where the ended and
        // failed-fetch paths pass true.
        val event : MessageData = when (nonFatalPlaybackErrorEventArgs.applicationContext) {
            ApplicationContext.player -> {
                PlaybackErrorEventBuilder.createEvent(sessionState,
                    playbackMetricsProvider.getPlaybackMetrics().playbackContext,
                    timestampProvider.monotonicTimestamp(),
                    platformMetricsProvider.networkType(),
                    nonFatalPlaybackErrorEventArgs.error,
                    nonFatalPlaybackErrorEventArgs.errorDetail,
                    false,
                    nonFatalPlaybackErrorEventArgs.errorLevel,
                    null,
                    ErrorSource.player
                )
            }
            ApplicationContext.ad -> {
                AdErrorEventBuilder.createEvent(sessionState,
                    nonFatalPlaybackErrorEventArgs.error,
                    nonFatalPlaybackErrorEventArgs.errorDetail,
                    platformMetricsProvider.networkType(),
                    timestampProvider.monotonicTimestamp(),
                    false,
                    nonFatalPlaybackErrorEventArgs.errorLevel,
                    null,
                    ErrorSource.player,
                    nonFatalPlaybackErrorEventArgs.playbackContext
                )
            }
        }
        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(event, "urn:pqoe:default", null)
        }
    }

    /**
     * Cancelling heartbeatEventJob also cancels its timer children, so the RESET written by the
     * final heartbeat below finds no collector and no further timed beats fire.
     */
    fun onPlaybackEnded(playbackEndedEventArgs: PlaybackEndedEventArgs) {
        //send last heartbeat
        heartbeatEventJob.cancel()
        // This last heartbeat is built before hasPlaybackEnded is set, so a session that is still
        // playing ends its span with the final duration.
        handleHeartbeatEvents(platformMetricsProvider.networkType(), timestampProvider.monotonicTimestamp(), playbackEndedEventArgs.playbackMetrics, platformMetricsProvider.availableCpuPercentage(), platformMetricsProvider.availableMemoryMb(), HeartbeatSampleType.state)

        // An ended-with-error cause adds an error event chosen by application context, as in
        // onNonFatalPlaybackError, but at ErrorLevel.error and with the ended arguments' playback
        // context in both branches.
        if (PlaybackEndedCause.error == playbackEndedEventArgs.cause) {
            val playbackError : MessageData = when (playbackEndedEventArgs.applicationContext) {
                ApplicationContext.player -> {
                    PlaybackErrorEventBuilder.createEvent(sessionState,
                        playbackEndedEventArgs.playbackMetrics.playbackContext,
                        timestampProvider.monotonicTimestamp(),
                        platformMetricsProvider.networkType(),
                        playbackEndedEventArgs.error,
                        playbackEndedEventArgs.errorDetail,
                        true,
                        ErrorLevel.error,
                        null,
                        ErrorSource.player
                    )
                }
                ApplicationContext.ad -> {
                    AdErrorEventBuilder.createEvent(sessionState,
                        playbackEndedEventArgs.error,
                        playbackEndedEventArgs.errorDetail,
                        platformMetricsProvider.networkType(),
                        timestampProvider.monotonicTimestamp(),
                        true,
                        ErrorLevel.error,
                        null,
                        ErrorSource.player,
                        playbackEndedEventArgs.playbackMetrics.playbackContext
                    )
                }
            }

            pqoeCoroutineScope.launch {
                eventsSdk.sendMessage(playbackError, "urn:pqoe:default", null)
            }
        }

        val event =
            EndedEventBuilder.createEvent(
                sessionState,
                platformMetricsProvider.networkType(),
                timestampProvider.monotonicTimestamp(),
                playbackEndedEventArgs.playbackMetrics,
                playbackEndedEventArgs.cause,
                playbackEndedEventArgs.error,
                playbackEndedEventArgs.errorDetail
            )
        // hasPlaybackEnded is set after the ended event is built, so that event carries the state
        // from before this flag; any later heartbeat treats the session as not playing.
        sessionState = sessionState.copy(hasPlaybackEnded = true,)
        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(event, "urn:pqoe:default", null)
        }
    }

    /**
     * Copies the startup track, subtitle, stream and bitrate details into state, so the
     * initialized event and later events carry them until another callback overwrites a field.
     */
    fun onPlaybackInitialized(initializedEventArgs: InitializedEventArgs) {

        //update current session's playhead, media playlist url and other session state
        sessionState = sessionState.copy(
            //player
            playbackMode = initializedEventArgs.playbackMode,
            //audio meta data
            playlistAudioChannels = initializedEventArgs.audioTrackMetadata.channels,
            playlistAudioCodec = initializedEventArgs.audioTrackMetadata.codec,
            playlistAudioLanguage = initializedEventArgs.audioTrackMetadata.language,
            playlistAudioName = initializedEventArgs.audioTrackMetadata.label,
            playlistAudioTrackType = initializedEventArgs.audioTrackMetadata.trackType,
            //subtitle meta data
            playlistSubtitleLanguage = initializedEventArgs.subtitleMetadata.language,
            playlistSubtitleName = initializedEventArgs.subtitleMetadata.label,
            playlistTimedTextTrackType = initializedEventArgs.subtitleMetadata.trackType,
            subtitleVisibility = initializedEventArgs.subtitleMetadata.positionEnabled,
            startupPosition = initializedEventArgs.playheadPosition,
            streamUrl = initializedEventArgs.streamUrl,
            videoAverageBitrate = initializedEventArgs.startupAverageBitrate,
            videoBitrate = initializedEventArgs.startupBitrate
        )

        val initializedEvent =
            InitializedEventBuilder.createEvent(
                sessionState,
                timestampProvider.monotonicTimestamp(),
                platformMetricsProvider.networkType(),
                platformMetricsProvider.availableCpuPercentage(),
                platformMetricsProvider.availableMemoryMb(),
                initializedEventArgs
            )

        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(initializedEvent, "urn:pqoe:default", null)
        }
    }

    fun onPlaybackPaused(playbackPausedEventArgs: PlaybackPausedEventArgs) {
        // Clearing the flag first makes a running timer stop at its next check. isPaused is set
        // before the state heartbeat, so that beat leaves the stored duration unchanged and closes
        // the span after it is built.
        isHeartbeatAllowed.set(false)
        sessionState = sessionState.copy(isPaused = true)

        handleHeartbeatEvents(platformMetricsProvider.networkType(), timestampProvider.monotonicTimestamp(), playbackPausedEventArgs.playbackMetrics, platformMetricsProvider.availableCpuPercentage(), platformMetricsProvider.availableMemoryMb(), HeartbeatSampleType.state)

        val event = PausedEventBuilder.createEvent(
            sessionState,
            platformMetricsProvider.networkType(),
            timestampProvider.monotonicTimestamp(),
            playbackPausedEventArgs
        )
        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(event, "urn:pqoe:default", null)
        }
    }

    /**
     * Only startupPosition changes before the ready event is built.
     */
    fun onPlaybackReady(readyEventArgs: ReadyEventArgs) {
        //update session state
        sessionState = sessionState.copy(
            //update playhead
            startupPosition = readyEventArgs.playheadPosition
        )
        val readyEvent =
            ReadyEventBuilder.createEvent(
                sessionState,
                readyEventArgs,
                platformMetricsProvider.availableCpuPercentage(),
                platformMetricsProvider.availableMemoryMb(),
                platformMetricsProvider.networkType(),
                timestampProvider.monotonicTimestamp()
            )

        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(readyEvent, "urn:pqoe:default", null)
        }
    }

    fun onPlaybackResumed(playbackResumedEventArgs: PlaybackResumedEventArgs) {
        //init heart beat sequence
        isHeartbeatAllowed.set(true)
        // The flag allows timed beats again, and clearing the span start makes the heartbeat below
        // open a new span that reports 0, provided the session is not rebuffering or ended.
        startTimePlayingHeartbeat = 0L

        // loopCount comes from the resume arguments, so every event after this one carries the new
        // count.
        sessionState = sessionState.copy(isPaused = false, loopCount = playbackResumedEventArgs.loopCount)

        //send heartbeat upon resumed:
        handleHeartbeatEvents(platformMetricsProvider.networkType(),timestampProvider.monotonicTimestamp(), playbackResumedEventArgs.playbackMetrics,  platformMetricsProvider.availableCpuPercentage(), platformMetricsProvider.availableMemoryMb(), HeartbeatSampleType.periodic)

        val event = ResumedEventBuilder.createEvent(
            sessionState,
            platformMetricsProvider.networkType(),
            timestampProvider.monotonicTimestamp(),
            playbackResumedEventArgs.playbackMetrics,
            playbackResumedEventArgs.cause
        )
        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(event, "urn:pqoe:default", null)
        }
    }

    /**
     * Seek events change no state; they are built from the current snapshot and the arguments.
     */
    fun onPlaybackSeekEnded(playbackSeekEndedEventArgs: PlaybackSeekEndedEventArgs) {
        val event = SeekEndedEventBuilder.createEvent(
            sessionState,
            platformMetricsProvider.networkType(),
            timestampProvider.monotonicTimestamp(),
            playbackSeekEndedEventArgs
        )
        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(event, "urn:pqoe:default", null)
        }
    }

    fun onPlaybackSeekStarted(playbackSeekStartedEventArgs: PlaybackSeekStartedEventArgs) {
        val event = SeekStartedEventBuilder.createEvent(
            sessionState,
            platformMetricsProvider.networkType(),
            timestampProvider.monotonicTimestamp(),
            playbackSeekStartedEventArgs
        )
        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(event, "urn:pqoe:default", null)
        }
    }

    /**
     * Job.start has an effect only on its first call, so a repeated start leaves the running
     * collector alone. The untimed heartbeat at the end writes RESET, which the collector receives
     * as the current value even if it begins running after that write.
     */
    fun onPlaybackStarted(playbackStartedEventArgs: PlaybackStartedEventArgs) {
        //start heartbeats
        isHeartbeatAllowed.set(true)
        heartbeatEventJob.start()

        /**
         * Calculate time since video start
         */
        val timeSinceVideoStart = timestampProvider.now() - sessionState.videoStartTimestamp - playbackStartedEventArgs.artificialDelayDuration

        //Session state updated based on event. Next Event sent with updated value
        sessionState = sessionState.copy(
            artificialDelay = playbackStartedEventArgs.artificialDelayDuration > 0L,
            artificialDelayDuration = playbackStartedEventArgs.artificialDelayDuration,
            audioBitrate = playbackStartedEventArgs.audioBitrate,
            hasPlaybackStarted = true,
            totalVst = timeSinceVideoStart,
            maxAllowedVideoBitrate = playbackStartedEventArgs.maxAllowedVideoBitrate,
            presentationType = playbackStartedEventArgs.presentationType,
            videoAverageBitrate=playbackStartedEventArgs.videoAverageBitrate,
            videoBitrate=playbackStartedEventArgs.videoBitrate
        )

        // totalVst leaves out the artificial delay: a play request at 10_000, now 12_500 and a 500
        // delay give 2_000, and artificialDelay is true only for a delay above 0.
        val event = StartedEventBuilder.createEvent(
            sessionState,
            platformMetricsProvider.networkType(),
            timestampProvider.monotonicTimestamp(),
            playbackStartedEventArgs
        )

        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(event, "urn:pqoe:default", null)
        }
        //build heartbeat periodic from started event
        handleHeartbeatEvents(platformMetricsProvider.networkType(), timestampProvider.monotonicTimestamp(), playbackStartedEventArgs.playbackMetrics,  platformMetricsProvider.availableCpuPercentage(), platformMetricsProvider.availableMemoryMb(), HeartbeatSampleType.periodic)

    }

    /**
     * Each reattempt adds one to the fallback count and appends the new CDN to both the failed and
     * requested trails before the warning and reattempt events are built, so both events carry the
     * new CDN.
     */
    fun onReattempt(reattemptEventArgs: ReattemptEventArgs) {
        //update session state for CDN names then send error and reattempt
        sessionState =
            sessionState.copy(
                isCdnFallback = true,
                cdnFallbackCount = sessionState.cdnFallbackCount + 1,
                cdnName = reattemptEventArgs.cdnName,
                cdnFailedTrail = sessionState.cdnFailedTrail + (reattemptEventArgs.cdnName),
                cdnRequestedTrail = sessionState.cdnRequestedTrail + (reattemptEventArgs.cdnName),
                cdnVendor = reattemptEventArgs.cdnVendor,
                cdnWithOrigin = reattemptEventArgs.cdnWithOrigin
            )

        val event = PlaybackErrorEventBuilder.createEvent(sessionState,
            playbackMetricsProvider.getPlaybackMetrics().playbackContext,
            timestampProvider.monotonicTimestamp(),
            platformMetricsProvider.networkType(),
            reattemptEventArgs.error,
            reattemptEventArgs.errorDetail,
            false,
            ErrorLevel.warn,
            ErrorReason("", "unavailable"),
            ErrorSource.player
        )

        val reattemptEvent =
            PlaybackReattemptEventBuilder.createEvent(
                sessionState,
                platformMetricsProvider.networkType(),
                timestampProvider.monotonicTimestamp(),
                playbackMetricsProvider.getPlaybackMetrics()
            )

        // The warning error event is sent before the reattempt event, in that order, from one
        // coroutine.
        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(event, "urn:pqoe:default", null)
            eventsSdk.sendMessage(reattemptEvent, "urn:pqoe:default", null)
        }
    }


    /**
     * The rebuffering callbacks change only isRebuffering, not isHeartbeatAllowed, so timed
     * heartbeats keep firing; while it is true, untimed heartbeats skip the duration update and
     * close the playing span.
     */
    fun onRebufferingEnded(rebufferingEndedEventArgs: RebufferingEndedEventArgs) {
        sessionState = sessionState.copy(isRebuffering = false)
        val event = RebufferingEndedEventBuilder.createEvent(
            sessionState,
            platformMetricsProvider.networkType(),
            timestampProvider.monotonicTimestamp(),
            rebufferingEndedEventArgs
        )
        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(event, "urn:pqoe:default", null)
        }
    }

    fun onRebufferingStarted(rebufferingStartedEventArgs: RebufferingStartedEventArgs) {
        sessionState = sessionState.copy(isRebuffering = true)
        val event =
            RebufferingStartedEventBuilder.createEvent(
                sessionState,
                platformMetricsProvider.networkType(),
                timestampProvider.monotonicTimestamp(),
                rebufferingStartedEventArgs
            )

        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(event, "urn:pqoe:default", null)
        }
    }

    /**
     * hasPlaybackStarted, set by onPlaybackStarted, picks the builder: before it, fetches go to
     * the startup variant builder with CPU and memory readings, and after it to the playback
     * variant builder.
     */
    fun onVariantPlaylistFetched(variantPlaylistFetchedEventArgs: VariantPlaylistFetchedEventArgs) {
        /**
         * Playback QOE:
         * Runtime variant fetch signals
         **/
        val event = if (sessionState.hasPlaybackStarted) {
            PlaybackVariantFetchedEventBuilder.createEvent(
                sessionState,
                platformMetricsProvider.networkType(),
                timestampProvider.monotonicTimestamp(),
                variantPlaylistFetchedEventArgs
            )
        } else {
            StartupVariantFetchedEventBuilder.createEvent(
                sessionState,
                platformMetricsProvider.networkType(),
                timestampProvider.monotonicTimestamp(),
                platformMetricsProvider.availableCpuPercentage(),
                platformMetricsProvider.availableMemoryMb(),
                variantPlaylistFetchedEventArgs
            )
        }

        pqoeCoroutineScope.launch {
            eventsSdk.sendMessage(event, "urn:pqoe:default", null)
        }
    }
}
