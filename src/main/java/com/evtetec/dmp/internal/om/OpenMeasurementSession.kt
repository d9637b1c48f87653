/*
 * Bridges an ad player's callbacks to an Open Measurement ad session for one native video ad. The
 * companion's create builds and starts the session on the main thread, then passes its AdSession,
 * AdEvents and MediaEvents to a new instance. That instance's init reports the ad as loaded
 * straight away. Playback progress becomes quartile events, each sent at most once and only in
 * rising rank, while the other callbacks pass player state through one to one. Every SDK call is
 * launched on the main dispatcher in the given scope with failures swallowed, and finish cancels
 * that scope, so later calls send nothing.
 */
package com.evtetec.dmp.internal.om

import android.app.Application
import android.content.res.Configuration
import android.view.View
import com.evtetec.dmp.OpenMeasurementAsset
import com.iab.omid.library.northwind.Omid
import com.iab.omid.library.northwind.adsession.AdEvents
import com.iab.omid.library.northwind.adsession.AdSession
import com.iab.omid.library.northwind.adsession.AdSessionConfiguration
import com.iab.omid.library.northwind.adsession.AdSessionContext
import com.iab.omid.library.northwind.adsession.CreativeType
import com.iab.omid.library.northwind.adsession.ImpressionType
import com.iab.omid.library.northwind.adsession.Owner
import com.iab.omid.library.northwind.adsession.Partner
import com.iab.omid.library.northwind.adsession.VerificationScriptResource
import com.iab.omid.library.northwind.adsession.media.MediaEvents
import com.iab.omid.library.northwind.adsession.media.PlayerState
import com.iab.omid.library.northwind.adsession.media.VastProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import com.evtetec.dmp.PodPosition
import com.iab.omid.library.northwind.adsession.media.Position

class OpenMeasurementSession(
    private val scope: CoroutineScope,
    private val asset: OpenMeasurementAsset,
    private val adSession: AdSession,
    private val adEvents: AdEvents,
    private val mediaEvents: MediaEvents
) {

    private var finished = false

    /**
     * Highest quartile already handed to the SDK. It starts at UNKNOWN, only
     * onAdPlaybackTimeChanged raises it, and both the send check and getQuartile read it.
     */
    private var lastSentQuartile = Quartile.UNKNOWN

    init {
        log(LogPriority.DEBUG) { "started a new OM ad session" }
        // Runs during construction, so the loaded event is queued before any playback callback can
        // reach this instance.
        reportAdLoaded()
    }

    companion object {
        suspend fun create(
            scope: CoroutineScope,
            application: Application,
            rootView: View,
            verificationScriptResources: List<VerificationScriptResource>,
            asset: OpenMeasurementAsset
        ) = withContext(Dispatchers.Main) {
            // Make sure OMSDK is active before using it.
            Omid.activate(application)

            // Define the ad session's context and configuration
            val partner = Partner.createPartner("Northwind", "com.evtetec.dmp.internal")

            // Despite its name, this holds the session configuration: a video creative whose
            // impression counts when rendering begins, native ownership of both impression and
            // media events, and verification scripts not isolated.
            val adSessionContext = AdSessionConfiguration.createAdSessionConfiguration(
                CreativeType.VIDEO,
                ImpressionType.BEGIN_TO_RENDER,
                Owner.NATIVE,
                Owner.NATIVE,
                false,
            )

            val jsession = OmidJsProvider.get(application)

            // Holds the native session context: the partner, the value from OmidJsProvider and the
            // verification resources, with no content URL or custom reference data.
            val adSessionConfiguration = AdSessionContext.createNativeAdSessionContext(
                partner,
                jsession,
                verificationScriptResources,
                null,
                null
            )

            // Create the ad session and register the ad view.
            val adSession = AdSession.createAdSession(adSessionContext, adSessionConfiguration)
            // The registered view is what the session measures; the listener below logs only when
            // the SDK reports at least one obstruction reason.
            adSession.registerAdView(rootView)
            adSession.setPossibleObstructionListener { _, reasons ->
                if (reasons.isNotEmpty()) {
                    log(LogPriority.WARN) { "Possible obstructions detected: $reasons" }
                }
            }
            // Generate various event for tracking the native ad.
            val adEvents = AdEvents.createAdEvents(adSession)
            val mediaEvents = MediaEvents.createMediaEvents(adSession)
            // Start the session.
            adSession.start()

            // Still inside withContext on Main, so the init's loaded report is launched right
            // after the session has started.
            OpenMeasurementSession(scope, asset, adSession, adEvents, mediaEvents)
        }
    }

    fun onAdPlaybackTimeChanged(adProgressMs: Long, playerVolume: Float) {
        val duration = asset.durationMs
        val currentQuartile = getQuartile(adProgressMs, duration)

        // The second test implies the first; together they drop repeats and any quartile ranked at
        // or below the last one sent.
        if (currentQuartile != lastSentQuartile && currentQuartile > lastSentQuartile) {
            safeSdkCall {
                when (currentQuartile) {
                    Quartile.START -> {
                        // Long milliseconds divided by the Float constant give Float seconds, e.g.
                        // 20000 becomes 20.0; the impression is reported together with start.
                        mediaEvents.start(duration / MILLIS_PER_SECOND, playerVolume)
                        adEvents.impressionOccurred()
                    }
                    Quartile.FIRST -> mediaEvents.firstQuartile()
                    Quartile.SECOND -> mediaEvents.midpoint()
                    Quartile.THIRD -> mediaEvents.thirdQuartile()
                    else -> {}
                }
                log(LogPriority.DEBUG) { "adProgressMs: $adProgressMs, adDurationMs:$duration" }
                log(LogPriority.DEBUG) { "sent $currentQuartile Quartile to OM SDK" }
            }

            // Updated at once while the SDK call runs later on Main, so a call that throws is not
            // retried.
            lastSentQuartile = currentQuartile
        }
    }

    fun finish() {
        safeSdkCall {
            log(LogPriority.DEBUG) { "finished the OM ad session" }

            adSession.finish()
            // Cancels the whole scope passed to the constructor, so any safeSdkCall launched
            // afterwards does not run.
            scope.cancel()
        }
        finished = true
    }

    fun onOrientationChanged(orientation: Int) {
        safeSdkCall {
            mediaEvents.playerStateChange(
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    PlayerState.NORMAL
                } else {
                    PlayerState.FULLSCREEN
                }
            )
            log(LogPriority.DEBUG) { "orientation changed" }
        }
    }

    fun onPlayerVolumeChanged(volume: Float) {
        safeSdkCall {
            mediaEvents.volumeChange(volume)
            log(LogPriority.DEBUG) { "onPlayerVolumeChanged $volume" }
        }
    }

    fun onPlayAd() {
        safeSdkCall {
            mediaEvents.resume()
            log(LogPriority.DEBUG) { "ad resumed" }
        }
    }

    fun onPauseAd() {
        safeSdkCall {
            log(LogPriority.DEBUG) { "ad paused" }
            mediaEvents.pause()
        }
    }

    fun onBufferingFinished() {
        safeSdkCall {
            mediaEvents.bufferFinish()
            log(LogPriority.DEBUG) { "ad buffering finished" }
        }
    }

    fun onBufferingStarted() {
        safeSdkCall {
            mediaEvents.bufferStart()
            log(LogPriority.DEBUG) { "ad buffering started" }
        }
    }

    fun onEndAd() {
        safeSdkCall {
            // Covers an ad that ends after the midpoint was sent but before progress produced
            // THIRD. The missing third quartile goes out before complete, and lastSentQuartile is
            // left unchanged.
            if (lastSentQuartile == Quartile.SECOND) {
                mediaEvents.thirdQuartile()
            }
            mediaEvents.complete()
            log(LogPriority.DEBUG) { "ad completed" }
        }

        // Launched after the completion block on the same dispatcher, so the session finishes
        // after complete is queued.
        finish()
    }

    private fun getQuartile(adProgressMs: Long, adDurationMs: Long): Quartile {
        // Zero progress or zero duration yields UNKNOWN. UNKNOWN never ranks above
        // lastSentQuartile, which starts there and only rises, so START waits for the first
        // nonzero progress.
        if (adProgressMs == 0L || adDurationMs == 0L) {
            return Quartile.UNKNOWN
        }

        val completionFraction = adProgressMs.toDouble() / adDurationMs.toDouble()
        // The first of START, FIRST and SECOND wins if the fraction is still below its upper bound
        // or if it ranks above lastSentQuartile. A big jump in progress therefore advances one
        // step per call instead of skipping events. THIRD is returned only when none of them
        // qualifies.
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

            // The first argument is the autoplay flag, reported as false; the pod position is
            // converted with toOpenMeasurementPodPosition.
            adEvents.loaded(
                VastProperties.createVastPropertiesForNonSkippableMedia(
                    false,
                    asset.podPosition.toOpenMeasurementPodPosition()
                )
            )
        }
    }

    /**
     * Returns the launched Job. runCatching catches and discards anything thrown by the SDK or the
     * logging, so a failing call neither crashes nor blocks the calls after it.
     */
    private fun safeSdkCall(call: () -> Unit) = scope.launch(context = Dispatchers.Main) {
        runCatching { call() }
    }
}

/** OM takes media durations in seconds. */
private const val MILLIS_PER_SECOND = 1000f

/**
 * Sends the message, tagged after the receiver, to every sink that accepts [level].
 */
private inline fun Any.log(level: LogPriority, message: () -> String) {
    // The message lambda runs only when the installed logger accepts the level.
    logcat(level, message = message)
}

/**
 * As an expression, the when must cover every PodPosition, so a new value needs a mapping here
 * before the code compiles.
 */
internal fun PodPosition.toOpenMeasurementPodPosition(): Position = when (this) {
    PodPosition.PRE_ROLL -> Position.PREROLL
    PodPosition.MID_ROLL -> Position.MIDROLL
    PodPosition.POST_ROLL -> Position.POSTROLL
}
