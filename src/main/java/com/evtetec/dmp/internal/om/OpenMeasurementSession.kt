package com.evtetec.dmp.internal.om

import android.app.Application
import android.content.res.Configuration
import android.view.View
import com.evtetec.dmp.OpenMeasurementAsset
import d90.a_2
import d90.b_2
import d90.c_2
import d90.d
import d90.f
import d90.h
import d90.j
import d90.k
import d90.m
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import com.evtetec.dmp.PodPosition
import measurement.TeamAssemblyEvent

class OpenMeasurementSession(
    private val scope: CoroutineScope,
    private val asset: OpenMeasurementAsset,
    private val adSession: b_2,
    private val adEvents: a_2,
    private val mediaEvents: e90.a_2
) {

    private var finished = false

    private var lastSentQuartile = Quartile.UNKNOWN

    /**
     * The loaded event is reported as soon as the session is built, before any playback quartile.
     */
    init {
        log(LogPriority.DEBUG) { "started a new OM ad session" }
        reportAdLoaded()
    }

    companion object {
        suspend fun create(
            scope: CoroutineScope,
            application: Application,
            rootView: View,
            verificationScriptResources: List<m>,
            asset: OpenMeasurementAsset
        ) = withContext(Dispatchers.Main) {
            // Make sure OMSDK is active before using it.
            c90.a_2.a(application)

            // Define the ad session's context and configuration
            val partner = k.a("Northwind", "com.evtetec.dmp.internal")

            val adSessionContext = c_2.a(
                f.VIDEO,
                h.BEGIN_TO_RENDER,
                j.NATIVE,
                j.NATIVE,
                false,
            )

            val jsession = OmidJsProvider.get(application)

            val adSessionConfiguration = d.a(
                partner,
                jsession,
                verificationScriptResources,
                null,
                null
            )

            // Create the ad session and register the ad view.
            val adSession = b_2.a(adSessionContext, adSessionConfiguration)
            adSession.c(rootView)
            adSession.d { _, reasons ->
                if (reasons.isNotEmpty()) {
                    log(LogPriority.WARN) { "Possible obstructions detected: $reasons" }
                }
            }
            // Generate various event for tracking the native ad.
            val adEvents = a_2.a(adSession)
            val mediaEvents = e90.a_2.f(adSession)
            // Start the session.
            adSession.e()

            // The session has already been started before the wrapper exists, so its init can
            // report loaded right away.
            OpenMeasurementSession(scope, asset, adSession, adEvents, mediaEvents)
        }
    }

    fun onAdPlaybackTimeChanged(adProgressMs: Long, playerVolume: Float) {
        val duration = asset.durationMs
        val currentQuartile = getQuartile(adProgressMs, duration)

        // Events only move forward. Seeking back never resends a quartile.
        if (currentQuartile != lastSentQuartile && currentQuartile > lastSentQuartile) {
            safeSdkCall {
                when (currentQuartile) {
                    Quartile.START -> {
                        mediaEvents.l(duration, playerVolume)
                        adEvents.b()
                    }
                    Quartile.FIRST -> mediaEvents.g()
                    Quartile.SECOND -> mediaEvents.h()
                    Quartile.THIRD -> mediaEvents.m()
                    else -> {}
                }
                log(LogPriority.DEBUG) { "adProgressMs: $adProgressMs, adDurationMs:$duration" }
                log(LogPriority.DEBUG) { "sent $currentQuartile Quartile to OM SDK" }
            }

            // This is updated at once, before the launched SDK call runs, so repeated progress
            // callbacks don't queue the same quartile twice.
            lastSentQuartile = currentQuartile
        }
    }

    fun finish() {
        safeSdkCall {
            log(LogPriority.DEBUG) { "finished the OM ad session" }

            adSession.b()
            // Cancelling the scope here stops any SDK calls queued after finish.
            scope.cancel()
        }
        finished = true
    }

    fun onOrientationChanged(orientation: Int) {
        safeSdkCall {
            mediaEvents.j(
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    e90.b_2.NORMAL
                } else {
                    e90.b_2.FULLSCREEN
                }
            )
            log(LogPriority.DEBUG) { "orientation changed" }
        }
    }

    fun onPlayerVolumeChanged(volume: Float) {
        safeSdkCall {
            mediaEvents.n(volume)
            log(LogPriority.DEBUG) { "onPlayerVolumeChanged $volume" }
        }
    }

    fun onPlayAd() {
        safeSdkCall {
            mediaEvents.k()
            log(LogPriority.DEBUG) { "ad resumed" }
        }
    }

    fun onPauseAd() {
        safeSdkCall {
            log(LogPriority.DEBUG) { "ad paused" }
            mediaEvents.i()
        }
    }

    fun onBufferingFinished() {
        safeSdkCall {
            mediaEvents.a()
            log(LogPriority.DEBUG) { "ad buffering finished" }
        }
    }

    fun onBufferingStarted() {
        safeSdkCall {
            mediaEvents.b()
            log(LogPriority.DEBUG) { "ad buffering started" }
        }
    }

    fun onEndAd() {
        safeSdkCall {
            // If playback ends after SECOND was reported, the THIRD quartile event is sent before
            // completion so it isn't lost.
            if (lastSentQuartile == Quartile.SECOND) {
                mediaEvents.m()
            }
            mediaEvents.c()
            log(LogPriority.DEBUG) { "ad completed" }
        }

        finish()
    }

    /**
     * Zero progress or an unknown (zero) duration yields UNKNOWN, which never passes the
     * forward-only check, so nothing is sent.
     */
    private fun getQuartile(adProgressMs: Long, adDurationMs: Long): Quartile {
        if (adProgressMs == 0L || adDurationMs == 0L) {
            return Quartile.UNKNOWN
        }

        val completionFraction = adProgressMs.toDouble() / adDurationMs.toDouble()
        return when {
            hasReachedQuartile(completionFraction, Quartile.START) -> Quartile.START
            hasReachedQuartile(completionFraction, Quartile.FIRST) -> Quartile.FIRST
            hasReachedQuartile(completionFraction, Quartile.SECOND) -> Quartile.SECOND
            else -> Quartile.THIRD
        }
    }

    /**
     * @param completionFraction, completed duration/total duration
     */
    private fun hasReachedQuartile(completionFraction: Double, quartile: Quartile) =
        completionFraction < quartile.upperBoundPercent ||
            quartile > lastSentQuartile

    private fun reportAdLoaded() {
        safeSdkCall {
            log(LogPriority.DEBUG) { "report ad loaded, pod position: ${asset.podPosition}" }

            adEvents.c(
                e90.d.b(
                    false,
                    asset.podPosition.toOpenMeasurementPodPosition()
                )
            )
        }
    }

    /**
     * The SDK call runs later on the main thread, and any exception it throws is swallowed. Once
     * the scope is cancelled, later calls are dropped.
     */
    private fun safeSdkCall(call: () -> Unit) = scope.launch(context = Dispatchers.Main) {
        runCatching { call() }
    }
}

/**
 * Sends the message, tagged after the receiver, to every sink that accepts [level].
 */
private inline fun Any.log(level: LogPriority, message: () -> String) {
    // The message lambda runs only when the installed logger accepts the level.
    logcat(level, message = message)
}

/**
 * Exhaustive when with no else branch, so a new PodPosition constant will not compile until it is
 * mapped here.
 */
internal fun PodPosition.toOpenMeasurementPodPosition(): TeamAssemblyEvent = when (this) {
    PodPosition.PRE_ROLL -> TeamAssemblyEvent.PREROLL
    PodPosition.MID_ROLL -> TeamAssemblyEvent.MIDROLL
    PodPosition.POST_ROLL -> TeamAssemblyEvent.POSTROLL
}
