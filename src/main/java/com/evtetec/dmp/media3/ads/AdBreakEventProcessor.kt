/*
 * Turns ad interstitial and break session data into break events for the player session. Two
 * coroutines started at construction collect incoming sessions, store them, and keep the shared
 * `breaks` list current, emitting BreaksChangedEvent after each change. The player callbacks need
 * to run in order: breakStarted builds a BreakState for a group index, breakContentStarted and
 * breakContentEnded track each asset inside it and raise sequence start and end events around the
 * ads, and breakEnded emits the final event and clears the state. While a break is active, a
 * repeating job emits progress every delayMs, and release cancels it and clears the stored data.
 */
package com.evtetec.dmp.media3.ads

import androidx.annotation.VisibleForTesting
import androidx.media3.common.Player
import com.evtetec.dmp.BreakContentInfo
import com.evtetec.dmp.BreakContentSequenceInfo
import com.evtetec.dmp.BreakContentSubtype
import com.evtetec.dmp.BreakContentType
import com.evtetec.dmp.BreakInfo
import com.evtetec.dmp.OpenMeasurementAsset
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PodPosition
import com.evtetec.dmp.media3.ads.mel.SgaiBreakSession
import com.evtetec.dmp.media3.ads.mel.SgaiInterstitialSession
import com.evtetec.dmp.sgai.amp.Asset
import com.evtetec.dmp.sgai.amp.AssetSession
import com.evtetec.dmp.sgai.amp.InterstitialSession
import com.evtetec.dmp.sgai.amp.data.AssetSubType
import com.evtetec.dmp.sgai.amp.isAd
import com.evtetec.dmp.sgai.amp.isBrandBumper
import com.evtetec.dmp.sgai.amp.isContentPromo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Most events go out through tryEmit, which never suspends, so whether an event is kept depends on
 * the shared flow's buffer and subscribers; only the progress loop uses the suspending emit.
 */
internal class AdBreakEventProcessor(
    private val player: Player,
    private val sessionScope: CoroutineScope,
    private val events: MutableSharedFlow<PlaybackSessionEvent>,
    private val delayMs: Long = 500,
    interstitialSessionFlow: Flow<InterstitialSession>,
    breakSessionFlow: Flow<Any?>,
) {
    /**
     * Written by the interstitial collector and searched by groupIndex when a break starts.
     */
    @VisibleForTesting
    internal val interstitialSessions = mutableListOf<SgaiInterstitialSession>()
    /**
     * Written by the break collector and searched by groupIndex when a break starts.
     */
    @VisibleForTesting
    internal val breakSessions = mutableListOf<SgaiBreakSession>()

    /**
     * Synchronized because the collectors and the player callbacks both change it; every change is
     * followed by BreaksChangedEvent.
     */
    val breaks = Collections.synchronizedList(mutableListOf<BreakInfo>())
    /**
     * Holds at most one progress loop: breakStarted cancels and replaces it, and breakEnded
     * cancels it and sets it to null.
     */
    @VisibleForTesting
    internal var breakProgressEventJob: Job? = null
        private set

    /**
     * Non-null only between breakStarted and breakEnded or release; the content callbacks log an
     * error and do nothing while it is null.
     */
    @VisibleForTesting
    internal var currentBreakState: BreakState? = null
    /**
     * completedAssetsTimeMs adds up the durations of assets that have already finished in this
     * break, so adding the player position gives a break-relative playhead: 45000 completed plus a
     * position of 2000 gives 47000.
     */
    @VisibleForTesting
    data class BreakState(
        val index: Int,
        val assetSessions: List<AssetSession>?,
        val breakInfo: BreakInfo,
        var currentAssetIndex: Int = -1,
        var completedAssetsTimeMs: Long = 0,
        var lastPlayHeadPositionMs: Long = 0,
        var currentBreakContentInfo: BreakContentInfo? = null,
        var breakContentSequenceInfo: BreakContentSequenceInfo? = null
    ) {
        /**
         * Sums only ad assets and skips bumpers and other non-ad assets: an ad of 15000, a bumper
         * of 5000 and an ad of 30000 give 45000. It is null when the break has no asset sessions.
         */
        val breakContentSequenceDuration = assetSessions?.fold(0L) { acc, session ->
            // total duration of the ad assets in this break
            if (session.asset.isAd()) {
                acc + session.asset.durationMs
            } else {
                acc
            }
        }

        /**
         * breakContentEnded ends the ad sequence when this index finishes; if it is null (no
         * sessions or no ads), no sequence end is ever emitted.
         */
        val lastAdIndexInAdGroup: Int? = assetSessions?.lastOrNull { it.asset.isAd() }?.asset?.index

        /**
         * The previous content's duration is counted as completed when the next content starts, so
         * the first call adds 0 and returns null.
         */
        fun breakContentStarted(breakContentInfo: BreakContentInfo): BreakContentInfo? {
            val previousBreakContentInfo =  this.currentBreakContentInfo
            this.currentBreakContentInfo = breakContentInfo
            completedAssetsTimeMs += previousBreakContentInfo?.durationMs ?: 0
            return previousBreakContentInfo
        }

        /**
         * Matches on the asset's own index, not its position in the list; the first match wins.
         */
        fun assetForIndex(adIndexInAdGroup: Int): Asset? =
            assetSessions?.firstOrNull {
                it.asset.index == adIndexInAdGroup
            }?.asset
    }

    init {
        // Each collector runs for the life of sessionScope; sessions of any other type are
        // ignored.
        sessionScope.launch {
            interstitialSessionFlow.collect { session ->
                when (session) {
                    is SgaiInterstitialSession -> {
                        interstitialSessions += session
                        LOG.d { session.toString() }
                        addOrUpdateBreakInfo(session.toBreakInfo())
                    }
                }
            }
        }
        sessionScope.launch {
            // A null end position or one of zero or more keeps the break, while a negative one
            // removes it from both lists and skips it.
            breakSessionFlow.filterIsInstance<SgaiBreakSession>().collect { session ->
                val endPositionMs = session.breakData.endPositionMs
                if (endPositionMs != null) {
                    // create new break
                    if (endPositionMs >= 0) {
                        breakSessions.addOrReplace(session)
                        addOrUpdateBreakInfo(session.toBreakInfo())
                    } else {
                        // negative end position: drop the break
                        breakSessions.removeBreakSession(session)
                        removeBreakInfo(session.toBreakInfo())
                        // skip break
                        session.skipBreak()
                    }
                } else {
                    breakSessions.addOrReplace(session)
                    addOrUpdateBreakInfo(session.toBreakInfo())
                }
            }
        }
    }

    private fun addOrUpdateBreakInfo(breakInfo: BreakInfo) {
        LOG.d { "addOrUpdateBreakInfo $breakInfo" }
        breaks.addOrReplace(breakInfo)
        events.tryEmit(PlaybackSessionEvent.BreaksChangedEvent)
    }

    private fun removeBreakInfo(breakInfo: BreakInfo) {
        breaks.removeBreakInfo (breakInfo)
        events.tryEmit(PlaybackSessionEvent.BreaksChangedEvent)
    }

    /**
     * The playhead is stored in the state on each tick so that breakEnded can report the last
     * value sent.
     */
    private fun scheduleBreakProgressEvent(state: BreakState) {
        breakProgressEventJob?.cancel()
        breakProgressEventJob = sessionScope.launch {
            while (isActive) {
                val playHeadPositionMs = player.currentPosition + state.completedAssetsTimeMs
                state.lastPlayHeadPositionMs = playHeadPositionMs
                events.emit(
                    PlaybackSessionEvent.BreakProgressEvent(
                        breakInfo = state.breakInfo,
                        playHeadPositionMs = playHeadPositionMs
                    )
                )
                delay(delayMs)
            }
        }
    }

    /**
     * Index is the ad group index and is matched against the sessions' groupIndex. The stored
     * BreakInfo gets the duration from the session data. BreakStartedEvent is emitted before the
     * state is set and the progress loop starts.
     */
    fun breakStarted(index: Int) {
        LOG.d { "breakStarted index=$index" }
        val breakStartData = getBreakStartData(index)
        if (breakStartData != null) {
            val (breakId, durationMs, assetSessions) = breakStartData

            val breakInfo = breaks.firstOrNull { it.id == breakId }
            if (breakInfo != null) {
                val updatedBreakInfo = breakInfo.copy(durationMs = durationMs)
                // store the break with its full duration
                addOrUpdateBreakInfo(updatedBreakInfo)

                val state = BreakState(
                    index = index,
                    assetSessions = assetSessions,
                    breakInfo = updatedBreakInfo
                )
                events.tryEmit(PlaybackSessionEvent.BreakStartedEvent(
                    breakInfo = state.breakInfo,
                    playHeadPositionMs = player.currentPosition))
                this.currentBreakState = state
                scheduleBreakProgressEvent(state)
            } else {
                LOG.e { "breakStarted failed to locate BreakInfo data for id=${breakId}" }
            }
        } else {
            LOG.e { "breakStarted failed to locate ad session data for index=$index" }
        }
    }

    /**
     * Brand bumpers and content promos count as auxiliary content; every other asset counts as ad
     * service content.
     */
    private fun Asset.toBreakContentType(): BreakContentType {
        return if (isBrandBumper() || isContentPromo()) {
            BreakContentType.AuxiliaryContent
        } else {
            BreakContentType.AdServiceContent
        }
    }

    /**
     * Null and any subtype not listed map to Unknown, which is also the subtype the local isAd
     * check requires.
     */
    private fun AssetSubType?.toBreakContentSubtype(): BreakContentSubtype =
        when (this) {
            AssetSubType.TuneInCard -> BreakContentSubtype.TuneInCard
            AssetSubType.BrandBumper -> BreakContentSubtype.BrandBumper
            AssetSubType.ContentPromo -> BreakContentSubtype.ContentPromo
            AssetSubType.NoahCard -> BreakContentSubtype.NoahCard
            AssetSubType.Slug -> BreakContentSubtype.Slug
            else -> BreakContentSubtype.Unknown
        }

    private fun Asset.toBreakContentInfo(podPosition: PodPosition): BreakContentInfo {
        // A missing asset id is replaced by a fixed placeholder, so BreakContentInfo always gets
        // an id.
        val id = id ?: "00000000-0000-0000-0000-000000000000"
        val type = toBreakContentType()
        val subtype = subType.toBreakContentSubtype()

        return BreakContentInfo(
            id = id,
            type = type,
            subtype = subtype,
            index = index,
            durationMs = durationMs,
            creativeId = null,
            autoPlayingAudioTracks = listOf(),
            isFullscreen = !isContentPromo(),
            visuals = visuals ?: listOf(),
            clickThrough = clickUrl,
            openMeasurementAsset = OpenMeasurementAsset(
                vendors = openMeasurementVendors ?: listOf(),
                podPosition = podPosition,
                durationMs = durationMs
            ),
            sdkMeta = stream.toString()
        )
    }

    /**
     * An ad sequence starts only when an ad follows nothing or non-ad content. For a bumper, ad 1
     * and ad 2, it starts at ad 1 and not again at ad 2. The sequence event comes before the
     * content event.
     */
    fun breakContentStarted(adIndexInAdGroup: Int) {
        LOG.d { "breakContentStarted $adIndexInAdGroup" }
        currentBreakState?.let { state ->
            state.assetForIndex(adIndexInAdGroup)?.let { asset ->
                val breakContentInfo = asset.toBreakContentInfo(state.breakInfo.podPosition)
                val previousBreakContentInfo = state.breakContentStarted(breakContentInfo)
                if (previousBreakContentInfo == null || !previousBreakContentInfo.isAd()) {
                    // nothing was playing before, or it wasn't an ad

                    // fire break content sequence started event
                    if (breakContentInfo.isAd()) {
                        breakContentSequenceStarted(state)
                    }
                }

                // fire break content started event
                events.tryEmit(PlaybackSessionEvent.BreakContentStartedEvent(breakContentInfo))
            } ?: run {
                LOG.e { "Failed to locate asset for adIndexInAdGroup=$adIndexInAdGroup" }
            }
        } ?: run {
            LOG.e { "breakContentStarted called but missing current break state"}
        }
    }

    /**
     * startPositionMs is the break-relative time already used up, so a 5000 ms bumper before the
     * first ad gives 5000. The duration covers every ad in the break.
     */
    private fun breakContentSequenceStarted(state: BreakState) {
        LOG.d { "breakContentSequenceStarted" }
        val breakContentSequenceInfo =
            BreakContentSequenceInfo(
                type = BreakContentType.AdServiceContent,
                startPositionMs = state.completedAssetsTimeMs,
                durationMs = state.breakContentSequenceDuration,
                isMidroll = true
            )
        state.breakContentSequenceInfo = breakContentSequenceInfo
        events.tryEmit(
            PlaybackSessionEvent.BreakContentSequenceStartedEvent(
                breakContentSequenceInfo
            )
        )
    }

    /**
     * Reuses the current content info when its index matches; otherwise it rebuilds the info from
     * the asset.
     */
    fun breakContentEnded(adIndexInAdGroup: Int) {
        LOG.d { "breakContentEnded $adIndexInAdGroup" }
        currentBreakState?.let { state ->
            val breakContentInfo =
                state.currentBreakContentInfo?.takeIf { it.index == adIndexInAdGroup } ?: run {
                    state.assetForIndex(adIndexInAdGroup)?.toBreakContentInfo(state.breakInfo.podPosition)
                }

            breakContentInfo?.let { bci ->
                events.tryEmit(PlaybackSessionEvent.BreakContentEndedEvent(bci))

                // The sequence ends after the BreakContentEndedEvent for the last ad in the break.
                if (adIndexInAdGroup == state.lastAdIndexInAdGroup) {
                    breakContentSequenceEnded()
                }
            } ?: run {
                LOG.e { "Failed to locate asset for adIndexInAdGroup=$adIndexInAdGroup to call breakContentEnded" }
            }
        } ?: run {
            LOG.e { "breakContentEnded called but missing current break state"}
        }
    }

    private fun breakContentSequenceEnded() {
        LOG.d { "breakContentSequenceEnded" }
        // Emits only if a sequence start stored its info in this break; otherwise it logs an
        // error.
        currentBreakState?.breakContentSequenceInfo?.let { breakContentSequenceInfo ->
            events.tryEmit(PlaybackSessionEvent.BreakContentSequenceEndedEvent(breakContentSequenceInfo))
        } ?: run {
            LOG.e { "breakContentSequenceEnded called but missing breakContentSequenceInfo "}
        }
    }

    /**
     * Returns the first session whose groupIndex matches, or null.
     */
    private fun getInterstitialSession(index: Int): SgaiInterstitialSession? =
        interstitialSessions.firstOrNull { it.groupIndex == index }

    private fun getBreakSession(index: Int): SgaiBreakSession? =
        breakSessions.firstOrNull { it.groupIndex == index }

    /**
     * The reported duration is the last progress playhead, not the planned duration; if no
     * progress tick ran, both values are 0.
     */
    fun breakEnded() {
        LOG.d { "breakEnded" }
        currentBreakState?.let { state ->
            breakProgressEventJob?.cancel()

            events.tryEmit(PlaybackSessionEvent.BreakEndedEvent(
                breakInfo = state.breakInfo.copy(durationMs = state.lastPlayHeadPositionMs),
                playHeadPositionMs = state.lastPlayHeadPositionMs))
            this@AdBreakEventProcessor.currentBreakState = null
            breakProgressEventJob = null
        } ?: run {
            LOG.e { "breakEnded called but missing current break state"}
        }
    }

    /**
     * Subtype must be Unknown, so ad service content with a subtype such as Slug or TuneInCard
     * does not count as an ad here.
     */
    private fun BreakContentInfo.isAd(): Boolean {
        return this.type == BreakContentType.AdServiceContent && this.subtype == BreakContentSubtype.Unknown
    }

    /**
     * Each field prefers the interstitial session and falls back to the break session on its own,
     * so the id and duration may come from different sessions. Returns null when neither gives an
     * id or a duration, while asset sessions may stay null.
     */
    private fun getBreakStartData(adGroupIndex: Int): Triple<String, Long, List<AssetSession>?>? {
        val interstitial = getInterstitialSession(adGroupIndex)
        val breakData = getBreakSession(adGroupIndex)

        val id = interstitial?.id ?: breakData?.id ?: return null
        val durationMs = interstitial?.let { it.totalDurationMs } ?: breakData?.let { it.breakData.plannedDurationMs } ?: return null
        val assetSessions = interstitial?.assetSessions ?: breakData?.assetSessions

        return Triple(id, durationMs, assetSessions)
    }

    /**
     * Cancels the progress loop, clears every list and drops the current break without emitting
     * any event.
     */
    fun release() {
        breakProgressEventJob?.cancel()
        breaks.clear()
        interstitialSessions.clear()
        breakSessions.clear()
        currentBreakState = null
    }
}
