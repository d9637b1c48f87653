/*
 * Sets up server-guided ad insertion for one player session: a plugin, an interstitial controller,
 * a playback session, an event handler and an ad-break processor, all sharing one player,
 * coroutine scope and set of event flows. The property initializers run in order, so the
 * controller exists before the ad-break processor subscribes to its interstitial and break
 * schedules. The init block then binds the ads manager to the player, initialises the plugin,
 * gives it the playback session and controller, and loads the stream's insertion data. Callers
 * read breaks or skip inserted content, and call release to tear everything down.
 */
package com.evtetec.dmp.media3.ads

import kotlinx.coroutines.rx2.asFlow
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.evtetec.dmp.BreakInfo
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.internal.sgai.SgaiEvent
import com.jalnovo.sdk.internal.media.StreamingType
import com.evtetec.dmp.internal.sdk.firstSource
import com.evtetec.dmp.media3.ads.mel.DMPStreamSessionInfo
import com.evtetec.dmp.media3.ads.mel.SgaiInterstitialController
import com.evtetec.dmp.media3.ads.mel.SgaiPlaybackSession
import com.evtetec.dmp.media3.ads.mel.asListDmpInsertionPoint
import com.evtetec.dmp.media3.ads.mel.asListDmpLiveInterstitialType
import com.evtetec.dmp.media3.ads.mel.toDmpAdSession
import com.evtetec.dmp.media3.ads.mel.toDmpInsertionMode
import com.evtetec.dmp.media3.ads.mel.toInsertionUrlInfo
import com.evtetec.dmp.sgai.SGAIPlugin
import com.jalnovo.sdk.internal.media.MediaPayload
import com.jalnovo.sdk.session.SessionApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import insertion.link

/**
 * The context, player, session API, media payload and start position are only used while
 * constructing and are not kept as properties.
 */
internal class SgaiPlayerHelper(
    private val sgaiAdsManager: SgaiAdsManager,
    private val sessionScope: CoroutineScope,
    private val events: MutableSharedFlow<PlaybackSessionEvent>,
    private val qoeEventFlow: MutableSharedFlow<PqoeEventData>,
    private val sgaiEventFlow: MutableSharedFlow<SgaiEvent>,
    private val playbackSessionId: String,
    context: Context,
    player: ExoPlayer,
    sessionApi: SessionApi,
    mediaPayload: MediaPayload,
    initialPositionMs: Long
) {
    val sgaiPlugin = SGAIPlugin(context)
    val interstitialController = SgaiInterstitialController(
        player = player,
        sessionScope = sessionScope,
        sgaiEventFlow = sgaiEventFlow,
        qoeEventFlow = qoeEventFlow,
        adsManager = sgaiAdsManager
    )
    /**
     * When the payload gives no streaming type, the session is treated as VOD.
     */
    val sgaiPlaybackSession = SgaiPlaybackSession(
        player = player,
        sessionScope = sessionScope,
        events = events,
        initialPositionMs = initialPositionMs,
        streamType = mediaPayload.stream.streamingType ?: StreamingType.VOD
    )
    val sgaiEventHandler = SgaiEventHandler(
        videoPlayer = player,
        sessionScope = sessionScope,
        events = events,
        sgaiEventFlow = sgaiEventFlow,
        interstitialController = interstitialController
    )
    /**
     * Both schedule sources are turned into flows with asFlow, so the processor receives whatever
     * the controller schedules after it starts collecting.
     */
    val adBreakEventProcessor = AdBreakEventProcessor(
        player = player,
        sessionScope = sessionScope,
        events = events,
        interstitialSessionFlow = interstitialController.interstitialScheduled.asFlow(),
        breakSessionFlow = interstitialController.breakScheduled.asFlow()
    )

    init {
        // The playlist callback reaches the playback session only when a manifest start time is
        // present; date ranges that arrive without one are dropped.
        sgaiAdsManager.bindPlayer(
            player = player,
            adBreakEventProcessor = adBreakEventProcessor,
            sessionScope = sessionScope,
            sgaiEventFlow = sgaiEventFlow
        ) { dateRangeList, manifestStartTimeMs ->
            manifestStartTimeMs?.let { sgaiPlaybackSession.playlistRetrieved(it, dateRanges = dateRangeList) }
        }

        // setup AMPProvider
        sgaiPlugin.init(
            beaconUserAgent = sessionApi.userAgent,
            isEAC3Enabled = true,
            isISCPEnabled = true
        )
        // The plugin is given the session and controller only after init has configured it.
        sgaiPlugin.ampProvider.providePlaybackSession(sgaiPlaybackSession)
        sgaiPlugin.ampProvider.provideInterstitialController(interstitialController)

        // Initialize SGAI Playback Session for this stream
        initSgaiPlaybackSession(mediaPayload = mediaPayload)
    }

    /**
     * Runs last in init, once the plugin already holds the playback session, so beforeStreamLoaded
     * reaches a fully wired session.
     */
    private fun initSgaiPlaybackSession(mediaPayload: MediaPayload) {
        val primarySourceInfo = mediaPayload.firstSource()

        // The insertion of the payload's first source is used, and it is null when there is no
        // source; the nullable extension still yields the value passed on.
        val sourceInfo = primarySourceInfo?.insertion.toInsertionUrlInfo()
        // A missing availId becomes an empty string, so the session info is always built.
        val streamSessionInfo =
            DMPStreamSessionInfo(
                availId = mediaPayload.availId ?: "",
                dmpPlaybackSessionId = playbackSessionId
            )

        // Each part of the stream's insertion block goes through a nullable extension, so link is
        // called even when the payload has no insertion block.
        val insertionModel = link(
            points = mediaPayload.stream.insertion?.points.asListDmpInsertionPoint(),
            dmpAdSession = mediaPayload.stream.insertion?.adSession.toDmpAdSession(),
            dmpLiveInterstitialTypes = mediaPayload.stream.insertion?.ranges.asListDmpLiveInterstitialType(),
            dmpInsertionMode = mediaPayload.stream.insertion?.mode.toDmpInsertionMode()
        )
        sgaiPlaybackSession.beforeStreamLoaded(
            insertion = sourceInfo,
            recipe = insertionModel,
            sessionInfo = streamSessionInfo
        )
    }

    /**
     * Returns the processor's current break list; it is not copied here.
     */
    fun getBreaks(): List<BreakInfo> = adBreakEventProcessor.breaks

    /**
     * Event consumers stop first, then the plugin, and the ads manager releases the player last.
     */
    fun release() {
        adBreakEventProcessor.release()
        sgaiEventHandler.release()
        sgaiPlugin.release()
        sgaiAdsManager.releasePlayer()
    }

    fun skipInsertedContent() = sgaiAdsManager.skipInsertedContent()
}
