package com.evtetec.dmp.sgai.amp

import com.evtetec.dmp.sgai.amp.data.Break
import com.evtetec.dmp.sgai.amp.data.PlaybackTimelineManager
import com.disneystreaming.androidmediaplugin.qoe.ads.data.AdErrorData
import com.jalnovo.sdk.pqoe.models.ServerRequest
import io.reactivex.subjects.PublishSubject
import javax.inject.Provider

/**
 * interface for composing interstitial playback support into a Player.
 */
abstract class InterstitialController {
    /**
     * [Interstitial]-s loaded up from load-assets. Keyed by [Interstitial]
     */
    abstract val interstitialMap: Map<Interstitial, InterstitialSession>

    /**
     * [Interstitial]-s loaded up from load-assets in list form.
     */
    abstract val interstitialSessions: List<InterstitialSession>

    /**
     * List to hold breaks.
     */
    abstract val breakSessions: List<BreakSession>

    /**
     * Mapping of break sessions by id.
     */
    abstract val breakMap: Map<String, BreakSession>

    /**
     * Null means no interstitial session is active; activeBreak below follows the same rule for
     * breaks. The subjects below are PublishSubjects, so a subscriber sees only events fired after
     * it subscribes.
     */
    abstract var activeInterstitial: InterstitialSession?

    abstract var activeBreak: BreakSession?

    /**
     * Fired when an interstitial enters scheduled state.
     */
    val interstitialScheduled: PublishSubject<InterstitialSession> = PublishSubject.create()

    /**
     * Report beacon error
     */
    val beaconError: PublishSubject<ServerRequest> = PublishSubject.create()

    /**
     * Fired when an interstitial break reaches with scheduled state.
     */
    val breakScheduled: PublishSubject<BreakSession> = PublishSubject.create()

    /**
     * Fired when pause scheduler determines that playback should be paused.
     */
    val pauseScheduled: PublishSubject<Interstitial> = PublishSubject.create()

    /**
     * Fired when interstitial enters resolving phase.
     */
    val resolveInterstitial: PublishSubject<InterstitialSession> = PublishSubject.create()

    /**
     * Fired when break enters resolving phase
     */
    val resolveBreak: PublishSubject<BreakSession> = PublishSubject.create()

    /**
     * gather asset lists off interstitials
     */
    abstract fun initiatePlayback()

    /**
     * Request an [InterstitialSession] change ownership of playback.
     */
    abstract fun playInterstitial(session: InterstitialSession)

    /**
     * Request a [BreakSession] change ownership of playback
     * @param session break session to play
     * @param startPositionInBreak offset into the break
     */
    abstract fun playBreak(session: BreakSession, startPositionInBreak: Long = 0)

    /**
     * Create an [InterstitialSession] object out of [interstitial].
     */
    abstract fun scheduleInterstitial(interstitial: Interstitial): InterstitialSession

    /**
     * Create an [BreakSession] object out of [breakData]
     * returns running interstitial break object
     */
    abstract fun scheduleBreak(
        breakData: Break, playheadPositionProvider: Provider<Long>
    ): BreakSession

    /**
     * Report that program rollover occurred.
     * @param endingAvailId content avail id ending
     * @param startingAvailId content avail id to begin
     */
    abstract fun signalProgramRollover(endingAvailId: String, startingAvailId: String)

    /**
     * Upsert break session in breaks list.
     */
    abstract fun updateBreakSession(breakSession: BreakSession)

    /**
     * Timeline manager for main content, kept apart from the per-interstitial and per-break
     * sessions held above.
     */
    abstract val mainContentTimelineManager: PlaybackTimelineManager

    /**
     * Takes the failed request together with its error data. The beaconError subject is typed to
     * ServerRequest alone, so its subscribers never receive the AdErrorData.
     */
    abstract fun reportBeaconError(adServerRequest: ServerRequest, adErrorData: AdErrorData)
}
