/*
 * A collector, launched only when enabled, passes each session event to onEvent. onEvent tracks
 * the break playhead and the playback state and forwards them to the current
 * OpenMeasurementSession. At most one session is held at a time: a new ad finishes the previous
 * one, and the ad's end or release clears it. The root view is held weakly and must be set before
 * an ad starts, or that ad goes unmeasured.
 */
package com.evtetec.dmp.internal.om

import android.app.Application
import android.view.ViewGroup
import com.evtetec.dmp.BreakContentInfo
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import com.iab.omid.library.northwind.adsession.VerificationScriptResource
import java.lang.ref.WeakReference
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * Measures the ads of a playback session with Open Measurement when [enabled]: each ad that names
 * verification vendors gets an [OpenMeasurementSession] on the root view, fed with the ad's
 * progress, pauses, buffering and volume until the ad ends.
 */
internal class OpenMeasurementController(
    private val coroutineScope: CoroutineScope,
    private val context: Application,
    private val enabled: Boolean,
    private val events: Flow<PlaybackSessionEvent>,
    private val volumeProvider: () -> Float,
) {
    /**
     * The weak reference lets the view be collected while the controller lives; passing null
     * clears it.
     */
    private var rootView: WeakReference<ViewGroup>? = null
    private var session: OpenMeasurementSession? = null
    private var breakPositionMs = 0L
    /**
     * Set from breakPositionMs when an ad starts, so breakPositionMs minus this is the ad's own
     * elapsed time.
     */
    private var adStartInBreakMs = 0L
    /**
     * Null until the first state event; the previous value is needed to detect leaving Rebuffering
     * or Paused.
     */
    private var state: PlaybackSessionState? = null

    /**
     * When disabled no collector runs, so no session is ever created and release has nothing to
     * cancel or finish.
     */
    private val collector: Job? = if (enabled) coroutineScope.launch { events.collect { onEvent(it) } } else null

    fun setRootViewGroup(rootViewGroup: ViewGroup?) {
        rootView = rootViewGroup?.let { WeakReference(it) }
    }

    fun release() {
        collector?.cancel()
        session?.finish()
        session = null
    }

    private suspend fun onEvent(event: PlaybackSessionEvent) {
        when (event) {
            is PlaybackSessionEvent.BreakEvent -> {
                breakPositionMs = event.playHeadPositionMs
                if (event is PlaybackSessionEvent.BreakProgressEvent) {
                    // Example: a break position of 45,000 for an ad that started at 30,000 reports
                    // 15,000 into the ad.
                    session?.onAdPlaybackTimeChanged(breakPositionMs - adStartInBreakMs, volumeProvider())
                }
            }
            is PlaybackSessionEvent.BreakContentStartedEvent -> startSession(event.breakContent)
            is PlaybackSessionEvent.BreakContentEndedEvent -> {
                // The ended ad gets onEndAd and the session is dropped, so later events reach no
                // session until the next ad starts.
                session?.onEndAd()
                session = null
            }
            is PlaybackSessionEvent.PlaybackSessionStateChangedEvent -> onStateChanged(event.newState)
            is PlaybackSessionEvent.VolumeEvent -> session?.onPlayerVolumeChanged(event.volume)
            else -> Unit
        }
    }

    private fun onStateChanged(newState: PlaybackSessionState) {
        val previous = state
        state = newState
        // The state is recorded before this check, so transitions stay correct for the next ad
        // even while no session exists.
        val current = session ?: return
        // Leaving Rebuffering ends buffering before the new state is reported: Rebuffering then
        // Paused sends buffering finished, then pause.
        if (previous == PlaybackSessionState.Rebuffering && newState != PlaybackSessionState.Rebuffering) {
            current.onBufferingFinished()
        }
        when (newState) {
            PlaybackSessionState.Rebuffering -> current.onBufferingStarted()
            PlaybackSessionState.Paused -> current.onPauseAd()
            // Resume is reported only after a pause; Playing after Rebuffering sends only the
            // buffering end.
            PlaybackSessionState.Playing -> if (previous == PlaybackSessionState.Paused) current.onPlayAd()
            else -> Unit
        }
    }

    private suspend fun startSession(breakContent: BreakContentInfo) {
        session?.finish()
        session = null
        // The ad's start is taken from the position of the last BreakEvent seen.
        adStartInBreakMs = breakPositionMs
        val asset = breakContent.openMeasurementAsset
        val view = rootView?.get() ?: return
        // Vendors whose URL or script resource can't be built are dropped; if none remain, no
        // session is made.
        val resources = asset.vendors.mapNotNull { vendor ->
            runCatching {
                VerificationScriptResource.createVerificationScriptResourceWithParameters(
                    vendor.vendorKey,
                    URL(vendor.javascriptResourceUrl),
                    vendor.verificationParameters,
                )
            }.getOrNull()
        }
        if (resources.isEmpty()) return
        session = try {
            // The session gets its own Job that is a child of the controller's, so cancelling the
            // controller's scope also cancels the session's coroutines.
            val sessionScope = CoroutineScope(coroutineScope.coroutineContext + Job(coroutineScope.coroutineContext[Job]))
            OpenMeasurementSession.create(sessionScope, context, view, resources, asset)
        } catch (e: Exception) {
            logcat(LogPriority.WARN) { "OM ad session not started: ${e.asLog()}" }
            null
        }
    }
}
