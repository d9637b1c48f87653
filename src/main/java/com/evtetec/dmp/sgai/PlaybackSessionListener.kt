/*
 * Forwards PlaybackSession.Listener callbacks to SGAIPlugin, logging each one, and decides how
 * scrubs and seeks interact with interstitials (inserted breaks). Neither method keeps state; each
 * reads the plugin's active interstitial, live flag and grace-period flag at call time.
 * seekRequested applies its rules in a fixed order: PreSeek, GoToLive, start-over, active
 * interstitial, live break, backward, then forward over an interstitial. The first rule that
 * matches returns, and it may also start a break or issue a seek of its own.
 */
package com.evtetec.dmp.sgai

import com.evtetec.dmp.sgai.amp.InterstitialSession
import com.evtetec.dmp.sgai.amp.PlaybackSession
import com.evtetec.dmp.sgai.amp.SeekCause
import com.evtetec.dmp.sgai.amp.SeekResult
import com.evtetec.dmp.sgai.amp.SeekResultType
import com.evtetec.dmp.sgai.amp.StreamSessionInfo
import com.evtetec.dmp.sgai.amp.data.DateRange
import com.evtetec.dmp.sgai.amp.data.InterstitialType
import com.evtetec.dmp.sgai.amp.data.ScrubbingResult
import com.evtetec.dmp.sgai.ext.orZero
import com.evtetec.dmp.sgai.util.logD
import com.disneystreaming.androidmediaplugin.playio.InsertionMode
import com.disneystreaming.androidmediaplugin.playio.InsertionUrlInfo
import recipes.InsertionRecipe
import org.joda.time.DateTime

internal class PlaybackSessionListener(private val sgaiPlugin: SGAIPlugin): PlaybackSession.Listener {

    override fun beforeStreamLoaded(
        insertion: InsertionUrlInfo,
        recipe: InsertionRecipe,
        sessionInfo: StreamSessionInfo
    ): Unit {
        val mode: InsertionMode = recipe.mode
        val size: Int = recipe.insertionPoints.size
        val asd = recipe.adSession
        logD("beforeStreamLoaded, mode = $mode, size = $size, adSession = $asd")

        sgaiPlugin.beforeStreamLoaded(insertion, recipe, sessionInfo)
    }

    override fun clickThrough(): Unit {
        sgaiPlugin.onAssetClicked()
    }

    override fun playlistRetrieved(programDateTime: DateTime, dateRanges: List<DateRange>) {
        logD("playlistRetrieved, size = ${dateRanges.size}")

        sgaiPlugin.scheduleInterstitials(programDateTime, dateRanges)
    }

    override fun positionChanged(position: Long) {
        sgaiPlugin.positionChanged(position)
    }

    /**
     * Picks the session the scrub should land on: the active interstitial if one is playing,
     * nothing when live, otherwise the last interstitial crossed going forward. For example, start
     * 10000 and target 50000 outside a grace period land on whatever
     * findLastCrossedInterstitial(10000, 50000, false) returns.
     */
    override fun scrubbing(start: Long, target: Long): ScrubbingResult {
        logD("scrubbing, start = $start, target = $target")
        val activeInterstitial = sgaiPlugin.getActiveInterstitial()
        if (activeInterstitial != null) {
            logD("scrubbing, activeInterstitial, return")

            return ScrubbingResult(toUrl = null, toSession = activeInterstitial)
        }

        if (sgaiPlugin.isLive()) {
            return ScrubbingResult(toUrl = null, toSession = null)
        }

        // A target equal to start counts as forward. Backward scrubs, and any scrub during a grace
        // period, fall through to a null session.
        if (target >= start && !sgaiPlugin.isInGracePeriod()) {
            val lastCrossedInterstitial = sgaiPlugin.findLastCrossedInterstitial(start, target, false)
            if (lastCrossedInterstitial != null) {
                logD("scrubbing, skipped over interstitial, return")

                return ScrubbingResult(toUrl = null, toSession = lastCrossedInterstitial)
            }
        } else {
            logD("scrubbing, backward or in GracePeriod, return")
        }

        return ScrubbingResult(toUrl = null, toSession = null)
    }

    /**
     * StartOver is excluded here because the caller tests it separately. Any other cause counts
     * only when the target is exactly 0.
     */
    private fun isManuallySeekToStart(to: Long, seekCause: SeekCause): Boolean = when (seekCause) {
        SeekCause.StartOver -> false
        else -> to == 0L
    }

    /**
     * Because the first matching check returns, reordering these blocks changes which rule wins.
     * Deferred is returned whenever this method has queued the seek, started an interstitial or
     * issued its own seek instead of the requested one.
     */
    override fun seekRequested(from: Long, to: Long, cause: SeekCause): SeekResult {
        logD("seekRequested, from = $from, to = $to, cause = $cause")

        // PreSeek is answered before onSeekRequested is called and is always Allowed. A target of
        // 0 is treated as an ordinary start, so handlePreSeek is skipped.
        if (cause == SeekCause.PreSeek) {
            when (to != 0L) {
                true -> {
                    logD("seekRequested, PreSeek, handlePreSeek, allowed")
                    sgaiPlugin.handlePreSeek(to)
                }
                else -> {
                    logD("seekRequested, to == 0, fake PreSeek, normal start from 0, allowed")
                }
            }
            return SeekResult(resultType = SeekResultType.Allowed)
        }

        sgaiPlugin.onSeekRequested(from, to)

        // GoToLive is reported to onSeekRequested but bypasses every interstitial rule below.
        if (cause == SeekCause.GoToLive) {
            logD("seekRequested, GoToLive, allowed")
            return SeekResult(resultType = SeekResultType.Allowed)
        }

        val activeInterstitial = sgaiPlugin.getActiveInterstitial()
        // Entered for StartOver with any target, or for other causes when to is 0, for example a
        // user seek from 120000 to 0.
        if (isManuallySeekToStart(to, cause) || cause == SeekCause.StartOver) {
            if (activeInterstitial?.interstitial?.type == InterstitialType.Preroll) {
                logD("seekRequested, StartOver/or Manually to 0, Playing PreRoll, blocked")
                return SeekResult(resultType = SeekResultType.Blocked)
            }

            val preRoll: InterstitialSession? = sgaiPlugin.findPreRoll()
            // Inside a grace period the preroll gets an empty asset list, so no ads are notified
            // for it while the seek to the start goes ahead.
            if (sgaiPlugin.isInGracePeriod()) { //Seek request for preRoll
                logD("seekRequested, StartOver/or Manually to 0, in gracePeroid, allowed, preRoll = $preRoll")
                preRoll?.notifyAssetsReady(emptyList(), null)
                return SeekResult(resultType = SeekResultType.Allowed)
            }

            logD("seekRequested, StartOver, allowed, activeInterstitial = $activeInterstitial, preRoll = $preRoll")
            // Outside the grace period, any active interstitial is set to resume at 0, and the
            // preroll is passed to resolveInterstitial.
            activeInterstitial?.setResumePosition(0L)

            if (preRoll != null) {
                sgaiPlugin.resolveInterstitial(preRoll)
            }

            return SeekResult(resultType = SeekResultType.Allowed)
        }

        // Any other seek during an interstitial is stored as its resume position and queued
        // through handleQueuedSeek, instead of moving playback now.
        if (activeInterstitial != null) {
            logD("seekRequested, activeInterstitial, ${activeInterstitial.interstitial}, deferred")
            activeInterstitial.setResumePosition(to)
            sgaiPlugin.handleQueuedSeek(activeInterstitial, to)
            return SeekResult(resultType = SeekResultType.Deferred)
        }

        // forward/backward into a live interstitial
        if (sgaiPlugin.isLive()) {
            // Reached only when live with no active interstitial. A break found at the target is
            // played on a forward seek and skipped on a backward one.
            val breakSession = sgaiPlugin.findBreakSkippedIntoForLive(to)
            if (breakSession != null) {
                when {
                    from < to -> {
                        logD("seekRequested, forward into a live interstitial, playInterstitial, deferred")

                        sgaiPlugin.playBreak(breakSession)

                        return SeekResult(resultType = SeekResultType.Allowed)
                    }
                    from > to -> {
                        logD("seekRequested, backward into a live interstitial, skip it")

                        val breakData = breakSession.breakData
                        // The resume point after the break is endPositionMs when present (for
                        // example 95000). Otherwise it is startPositionMs plus plannedDurationMs
                        // passed through orZero. The plugin's own seek replaces the requested one,
                        // hence Deferred.
                        val resumePosition = breakData.endPositionMs ?: (breakData.startPositionMs + breakData.plannedDurationMs.orZero())
                        sgaiPlugin.seek(resumePosition)

                        return SeekResult(resultType = SeekResultType.Deferred)
                    }
                    else -> {
                        // same position, nothing to skip
                        return SeekResult(resultType = SeekResultType.Allowed)
                    }
                }
            }
        }

        // backward no more check
        if (to <= from) {
            // Backward seeks, and seeks to the same position, never trigger a crossed
            // interstitial.
            logD("seekRequested, backward, allowed")
            return SeekResult(resultType = SeekResultType.Allowed)
        }

        // A forward seek looks for the last interstitial between from and to, passing true where
        // scrubbing passes false.
        val crossedInterstitial = sgaiPlugin.findLastCrossedInterstitial(from, to, true)
        if (crossedInterstitial != null) {
            val insertionPoint = sgaiPlugin.getInsertionPoint(crossedInterstitial)
            if (insertionPoint != null) {
                // In a grace period the crossed pod gets an empty asset list, so the seek proceeds
                // straight to the target.
                if(sgaiPlugin.isInGracePeriod()) {//seeking not playing, notify assets ready(empty ad server pod)
                    logD("seekRequested, in GracePeriod, notify empty, allowed")

                    crossedInterstitial.notifyAssetsReady(emptyList(), null)
                    return SeekResult(resultType = SeekResultType.Allowed)
                }

                when {
                    // A pod that is resolving or resolved is handled by saving the target as its
                    // resume position and seeking to the interstitial's start. An unresolved pod
                    // gets the same resume position and is started through playInterstitial.
                    insertionPoint.resolveState.isResolving() -> {
                        logD("seekRequested, pod is resolving, setResumePosition and seek to target, deferred")

                        crossedInterstitial.setResumePosition(to)
                        sgaiPlugin.seek(crossedInterstitial.interstitial.startPositionMs)
                    }
                    insertionPoint.resolveState.isResolved() -> {
                        logD("seekRequested, pod resolved, setResumePosition and seek to target, deferred")

                        crossedInterstitial.setResumePosition(to)
                        sgaiPlugin.seek(crossedInterstitial.interstitial.startPositionMs)
                    }
                    else -> {
                        logD("seekRequested, skip over interstitial, play it, deferred")

                        crossedInterstitial.setResumePosition(to)
                        sgaiPlugin.playInterstitial(crossedInterstitial)
                    }
                }

                // Every branch above has saved the target on the interstitial and moved playback
                // elsewhere, so the requested seek itself is not performed.
                return SeekResult(resultType = SeekResultType.Deferred)
            }
        }

        // Reached when nothing was crossed, or when the crossed interstitial has no insertion
        // point.
        return SeekResult(resultType = SeekResultType.Allowed)
    }

    override fun signalProgramRollover(endingAvailId: String, startingAvailId: String) {
        logD("signalProgramRollover, endingAvailId = $endingAvailId, startingAvailId = $startingAvailId")

        sgaiPlugin.signalProgramRollover(endingAvailId, startingAvailId)
    }
}
