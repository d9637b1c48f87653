/*
 * Runs two suspending steps for a MediaXPlaybackSession: preparing the native session from caller
 * media parameters, and answering a DRM challenge from the native service with a fetched license.
 * Preparation passes authorization and media data to the analytics bindings first. It then derives
 * the position type and the mute flag before calling session.prepare. Both steps read the
 * session's transformation, and the DRM handler quietly returns when it holds no playback
 * parameters.
 */
package com.evtetec.dmp.session

import com.evtetec.dmp.PlaybackServiceEvent
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority
import logcat.logcat

// The log tag is derived from the launching scope.
internal suspend fun MediaXPlaybackSession.preparePlayback(scope: kotlinx.coroutines.CoroutineScope, mediaParameters: PlaybackSession.MediaParameters) = scope.run {
    logcat(LogPriority.DEBUG) { "$playbackSessionId preparing playback session" }
    convivaBindings?.updateAuthZData(false, mediaParameters.authorizationData)
    mediaParameters.convivaMediaParameters?.let {
        convivaSessionData?.addConvivaMediaParameters(it)
    }
    // The position type passed to prepare comes from this transformation, not directly from
    // mediaParameters.
    val positionType = transformWithAuthorizationData(mediaParameters.authorizationData, mediaParameters.positionType)
    audioController.muted = transformation?.mediaParameters?.mute == true
    val playbackParameters = transformation?.mediaParameters?.playbackParameters
    // A missing playback-parameters object leaves pbo null and forceSlide false.
    session.prepare(
        nativeHandle,
        positionType,
        ExtraPrepareParams(
            playbackParameters?.pbo,
            playbackSessionId,
            playbackParameters?.forceSlide == true
        )
    )
}

internal suspend fun MediaXPlaybackSession.handleDrmChallenge(scope: CoroutineScope, event: PlaybackServiceEvent)  {
    // Both a missing transformation and a null fetchLicense result end the handler without calling
    // onDrmLicenseFailure.
    val fetchedLicense = fetchLicense(
        transformation?.mediaParameters?.playbackParameters ?: return
    ) ?: return
    // The event must be a DrmChallengeGenerated; any other subtype throws ClassCastException here.
    fetchedLicense.execute((event as PlaybackServiceEvent.DrmChallengeGenerated).challenge)
        .onSuccess {
            scope.logcat(LogPriority.DEBUG) { "$playbackSessionId DRM challenge successfully fetched" }
            passedDrmChallenge = true
            drmRetryCount = 0
            nativePlaybackService.storeLicense(it)

            // Prepared is only posted from an early state, so a license obtained later does not
            // announce Prepared again.
            if (state == PlaybackSessionState.Created || state == PlaybackSessionState.Preparing) {
                events.post(PlaybackSessionEvent.PlaybackSessionStateChangedEvent(PlaybackSessionState.Prepared))
            }

        }
        .onFailure {
            onDrmLicenseFailure(it)
        }
}
