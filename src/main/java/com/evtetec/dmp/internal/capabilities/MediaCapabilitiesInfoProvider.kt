/*
 * Keeps a StateFlow of the device's media capabilities, which starts as Undetermined and is filled
 * in piece by piece. After initialize refreshes the decoder database, three child coroutines run
 * at the same time: one for audio formats, re-checked whenever the active output device changes,
 * one for display resolutions and one for video formats. Each merges its own field into the
 * current snapshot with copy, so the fields set by the others are kept. initialize must run before
 * release, because release uses the lateinit audio evaluator.
 */
package com.evtetec.dmp.internal.capabilities

import android.app.Application
import android.media.AudioDeviceInfo
import com.evtetec.dmp.AudioFormat
import com.evtetec.dmp.MediaCapabilitiesInfo
import com.evtetec.dmp.internal.capabilities.mediaroute.MediaRouteObserver
import com.evtetec.dmp.internal.capabilities.util.DecodersInfo
import com.evtetec.dmp.internal.capabilities.util.DisplayResolutionEvaluator
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import logcat.LogPriority
import logcat.logcat

/**
 * DMP: Provides and updates the media capabilities of the device
 *
 * @param application Application object
 * @param serviceScope CoroutineScope for background work
 * @constructor Create MediaCapabilitiesInfoProvider with the given application and serviceScope
 */
internal class MediaCapabilitiesInfoProvider(
    private val application: Application,
    private val serviceScope: CoroutineScope
) : Provider<StateFlow<MediaCapabilitiesInfo>> {

    /**
     * Assigned only inside initialize, on the Main dispatcher; reading it before that throws
     * UninitializedPropertyAccessException, which includes a release call that runs first.
     */
    private lateinit var advanceAudioFormatEvaluator: AdvanceAudioFormatEvaluator

    private val videoFormatsEvaluator = VideoFormatsEvaluator(application)

    /**
     * Mirror of the flow's value; every update copies from it so that only one field changes at a
     * time.
     */
    private var currentMediaCapabilitiesInfo = MediaCapabilitiesInfo.Undetermined

    private val mediaCapabilitiesFlow = MutableStateFlow(currentMediaCapabilitiesInfo)

    override fun get(): StateFlow<MediaCapabilitiesInfo> = mediaCapabilitiesFlow.asStateFlow()

    /**
     * Returns the supported audio formats.
     * DMP: Checks the capabilities of the audio formats
     *
     * @return List of supported audio formats
     */
    private fun getSupportedAudioFormats(): List<AudioFormat> {
        // Result order is EAC3 variants, Atmos, DTS:X, then AAC. For example, a device with only
        // EAC3 gives [Eac3Stereo, Eac3FiveDotOne, Eac3SevenDotOne, AacStereo], and one with none
        // gives [AacStereo].
        val supportedAudioFormats = mutableListOf<AudioFormat>()

        if (advanceAudioFormatEvaluator.supportsEAC3()) {
            supportedAudioFormats.add(AudioFormat.Eac3Stereo)
            supportedAudioFormats.add(AudioFormat.Eac3FiveDotOne)
            supportedAudioFormats.add(AudioFormat.Eac3SevenDotOne)
        }

        if (advanceAudioFormatEvaluator.supportsAtmos()) {
            supportedAudioFormats.add(AudioFormat.Eac3Atmos)
        }

        if (advanceAudioFormatEvaluator.supportsDtsX()) {
            supportedAudioFormats.add(AudioFormat.DtsX)
        }

        // AAC stereo is added whatever the evaluator reports, so the list is never empty.
        supportedAudioFormats.add(AudioFormat.AacStereo)

        return supportedAudioFormats
    }

    private fun setCurrentMediaCapabilitiesInfo(value: MediaCapabilitiesInfo) {
        // An equal snapshot is neither emitted nor stored.
        if (currentMediaCapabilitiesInfo != value) {
            mediaCapabilitiesFlow.value = value
            currentMediaCapabilitiesInfo = value
        }
    }

    /**
     * DMP: Observes and updates [mediaCapabilitiesFlow] when media capabilities change
     */
    fun initialize() {
        serviceScope.launch {
            // Refreshes the codec info database
            DecodersInfo.refreshDecoders()

            // The three child launches begin only after refreshDecoders returns, then run
            // concurrently.
            launch {
                withContext(Dispatchers.Main) {
                    advanceAudioFormatEvaluator = AdvanceAudioFormatEvaluator(MediaRouteObserver(application))
                }

                // Events with TYPE_UNKNOWN are dropped; collect keeps this coroutine suspended for
                // as long as the flow stays active.
                advanceAudioFormatEvaluator
                    .activeOutputDeviceFlow
                    .filter { it.deviceType != AudioDeviceInfo.TYPE_UNKNOWN }
                    .collect { device ->
                        val audioFormats = withContext(Dispatchers.Default) { getSupportedAudioFormats() }

                        logcat(LogPriority.VERBOSE) { "Active audio output device changed: $device" }

                        // Only audioFormats is replaced; resolutions and video formats come from
                        // whatever the other children last stored.
                        setCurrentMediaCapabilitiesInfo(
                            currentMediaCapabilitiesInfo.copy(audioFormats = audioFormats)
                        )
                    }
            }

            launch {
                val displayResolutions = DisplayResolutionEvaluator.getDeviceDisplaySupportedResolutions(application)

                setCurrentMediaCapabilitiesInfo(
                    currentMediaCapabilitiesInfo.copy(videoResolutions = displayResolutions)
                )
            }

            launch {
                val videoFormats = videoFormatsEvaluator.getSupportedVideoFormats()

                setCurrentMediaCapabilitiesInfo(
                    currentMediaCapabilitiesInfo.copy(videoFormats = videoFormats)
                )
            }
        }
    }

    /**
     * DMP: Cleans up and releases the resources used by the [advanceAudioFormatEvaluator]
     */
    fun release() {
        serviceScope.launch {
            // Runs asynchronously in serviceScope, so release returns before the evaluator is
            // released.
            advanceAudioFormatEvaluator.release()
        }
    }
}
