/*
 * Connects the ad-insertion InterstitialController to a Media3 Player. Each scheduled Break or
 * Interstitial becomes a session that is kept in a map and announced through breakScheduled or
 * interstitialScheduled. playBreak and playInterstitial pass a session on through resolveBreak or
 * resolveInterstitial. Every session shares the ads manager's ExoAdPlaybackState, the session
 * scope and the two event flows given to the constructor. Lookups by ad group index scan these
 * sessions for a matching groupIndex.
 */
package com.evtetec.dmp.media3.ads.mel

import androidx.media3.common.Player
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.internal.sgai.SgaiEvent
import com.evtetec.dmp.media3.ads.AdsLogger
import com.evtetec.dmp.media3.ads.SgaiAdsManager
import com.evtetec.dmp.media3.ads.groupIndex
import com.evtetec.dmp.sgai.amp.BreakSession
import com.evtetec.dmp.sgai.amp.Interstitial
import com.evtetec.dmp.sgai.amp.InterstitialController
import com.evtetec.dmp.sgai.amp.InterstitialSession
import com.evtetec.dmp.sgai.amp.data.Break
import com.evtetec.dmp.sgai.amp.data.InterstitialType
import com.evtetec.dmp.sgai.amp.data.PlaybackTimelineManager
import com.disneystreaming.androidmediaplugin.qoe.ads.data.AdErrorData
import com.jalnovo.sdk.pqoe.models.ServerRequest
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SgaiInterstitialController(
  private val player: Player,
  private val sessionScope: CoroutineScope,
  private val sgaiEventFlow: MutableSharedFlow<SgaiEvent>,
  private val qoeEventFlow: MutableSharedFlow<PqoeEventData>,
  private val adsManager: SgaiAdsManager
) :
  InterstitialController() {
  /**
   * Keyed by the Interstitial itself, so scheduling the same interstitial again replaces its
   * session.
   */
  private val interstitialSessionMap = mutableMapOf<Interstitial, SgaiInterstitialSession>()
  /**
   * Keyed by break id; scheduleBreak and updateBreakSession overwrite any entry with the same id.
   */
  private val breakSessionsMap = mutableMapOf<String, SgaiBreakSession>()
  private var activeBreakSession: BreakSession? = null
  private var activeInterstitialSession: InterstitialSession? = null
  /**
   * Group index for the next break session; it only grows, so a break id scheduled twice still
   * uses up two indices.
   */
  private var breakGroupCount = 0

  private fun isPreroll(interstitial: Interstitial): Boolean = interstitial.type == InterstitialType.Preroll

  /**
   * Passed only to pre-roll sessions; it does nothing when the ads manager has no state machine,
   * and otherwise marks the pod at index 0 as loading.
   */
  internal fun onResolvingPreRoll() {
    AdsLogger.i(
      "SgaiInterstitialController onResolvingPreRoll() setting state to loadingAdPod"
    )
    adsManager.adPlaybackStateMachine?.loadingAdPod(0)
  }

  /**
   * Only interstitial sessions are searched, not breaks; a null or unmatched index returns false
   * and skips nothing.
   */
  fun consumeAllowedSkip(adgroupIndex: Int?): Boolean {
    return getInterstitialSession(adgroupIndex)?.let {
      it.skipInterstitial()
      true
    } ?: false
  }

  override var activeBreak: BreakSession?
    get() = activeBreakSession
    set(value) {
      activeBreakSession = value
    }

  override var activeInterstitial: InterstitialSession?
    get() = activeInterstitialSession
    set(value) {
      activeInterstitialSession = value
    }

  /**
   * Interstitials are checked before breaks, so an interstitial wins when both share the index. A
   * break is reported as Midroll with a null midroll index, and the result is null when neither
   * matches.
   */
  fun getAdSessionInfo(adGroupIndex: Int?): AdSessionInfo? {
    getInterstitialSession(adGroupIndex)?.let {
      return AdSessionInfo(
        adPodFetchedEventArgs = it.adPodFetchedEventArgs,
        assetSessions = it.assetSessions,
        midrollIndex = it.interstitial.midrollIndex,
        interstitialType = it.interstitial.type
      )
    }
    getBreakSession(adGroupIndex)?.let {
      return AdSessionInfo(
        adPodFetchedEventArgs = it.adPodFetchedEventArgs,
        assetSessions = it.assetSessions,
        midrollIndex = null,
        interstitialType = InterstitialType.Midroll
      )
    }
    return null
  }

  override val breakMap: Map<String, BreakSession>
    get() = breakSessionsMap

  /**
   * A null adGroupIndex makes the predicate false for every session, so the result is null;
   * otherwise the first match in map order is returned.
   */
  fun getBreakSession(adGroupIndex: Int?) =
    breakSessions.find { adGroupIndex?.let { index ->
      it.groupIndex == index
    } ?: false }

  /**
   * Returns a new list, so callers can iterate it while the map changes.
   */
  override val breakSessions: List<SgaiBreakSession>
    get() = breakSessionsMap.values.toList()

  override val interstitialMap: Map<Interstitial, SgaiInterstitialSession>
    get() = interstitialSessionMap

  fun getInterstitialSession(adGroupIndex: Int?) =
    interstitialSessions.find { adGroupIndex?.let { index -> it.groupIndex == index } ?: false }

  override val interstitialSessions: List<SgaiInterstitialSession>
    get() = interstitialSessionMap.values.toList()

  override val mainContentTimelineManager: PlaybackTimelineManager = SgaiTimelineManager(player)

  override fun initiatePlayback() {
    AdsLogger.d("SgaiInterstitialController initiatePlayback()")
    adsManager.initiatePlayback()
  }

  /**
   * startPositionInBreak is only logged; subscribers of resolveBreak receive just the session.
   */
  override fun playBreak(session: BreakSession, startPositionInBreak: Long) {
    AdsLogger.d("SgaiInterstitialController playBreak() $session at $startPositionInBreak")
    resolveBreak.onNext(session)
  }

  override fun playInterstitial(session: InterstitialSession) {
    AdsLogger.d("SgaiInterstitialController playInterstitial() $session")
    resolveInterstitial.onNext(session)
    interstitialSessionMap.skipAllBut(session)

    // Move the player to the session's resume position
    val sgaiInterstitialSession = session as SgaiInterstitialSession
    // resumePositionMs starts at the interstitial's start and changes through endAt or
    // setResumePosition. For example, start 60000 followed by endAt(30000, 90000) seeks to 90000.
    val resumePosition = sgaiInterstitialSession.resumePositionMs
    player.seekTo(resumePosition)
  }

  /**
   * Only logs the error; nothing else is reported.
   */
  override fun reportBeaconError(adServerRequest: ServerRequest, adErrorData: AdErrorData) {
    AdsLogger.w("reportBeaconError $adServerRequest, $adErrorData")
  }

  override fun scheduleBreak(
    breakData: Break,
    playheadPositionProvider: Provider<Long>
  ): BreakSession {
    AdsLogger.d("SgaiInterstitialController scheduleBreak() $breakSessionsMap, $breakData")
    // Each session inserts its own ad group, so the group index is the number of break sessions
    // created so far: the first break gets 0 and later ones count up in scheduling order.
    val session =
      SgaiBreakSession(
        breakData = breakData,
        groupIndex = breakGroupCount++,
        exoAdPlaybackState = adsManager.getExoAdPlaybackState(),
        sessionScope = sessionScope,
        sgaiEventFlow = sgaiEventFlow,
        pqoeEventSender = { qoeEventFlow.tryEmit(it) },
        playheadPositionProvider = playheadPositionProvider
      )

    // A break scheduled again under the same id replaces the older session here, but the older one
    // keeps the group index it was given.
    breakSessionsMap[breakData.id] = session
    breakScheduled.onNext(session)
    return session
  }

  override fun scheduleInterstitial(interstitial: Interstitial): InterstitialSession {
    AdsLogger.d("SgaiInterstitialController scheduleInterstitial() $interstitial")
    // Building the session creates its ad group in the shared ExoAdPlaybackState at the
    // interstitial's start, so the group exists before listeners of interstitialScheduled are
    // told. Only pre-rolls get the onResolvingPreRoll callback.
    val session =
      SgaiInterstitialSession(
        interstitial = interstitial,
        exoAdPlaybackState = adsManager.getExoAdPlaybackState(),
        sessionScope = sessionScope,
        sgaiEventFlow = sgaiEventFlow,
        qoeEventSink = { qoeEventFlow.tryEmit(it) },
        onResolvingPreRoll = if (isPreroll(interstitial)) ::onResolvingPreRoll else null
      )

    interstitialSessionMap[interstitial] = session
    interstitialScheduled.onNext(session)
    return session
  }

  /**
   * Always throws, so any caller that signals a rollover fails with UnsupportedOperationException.
   */
  override fun signalProgramRollover(endingAvailId: String, startingAvailId: String) {
    throw UnsupportedOperationException("LiveDAI not yet supported on ExoPlayer")
  }

  /**
   * A session that is not an SgaiBreakSession is not stored in the map, yet it is still emitted to
   * breakScheduled.
   */
  override fun updateBreakSession(breakSession: BreakSession) {
    AdsLogger.d("SgaiInterstitialController updateBreakSession() $breakSession")
    (breakSession as? SgaiBreakSession)?.let {
      breakSessionsMap[breakSession.breakData.id] = breakSession
    }
    breakScheduled.onNext(breakSession)
  }
}
