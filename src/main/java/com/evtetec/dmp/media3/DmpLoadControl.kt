/*
 * Media3's default load control with a switch in front. The buffer thresholds come from
 * ExoConfigParams, and everything else uses DefaultLoadControl's defaults, with an allocator that
 * trims on reset. While the switch is off, both overrides return false without asking the default
 * rules; otherwise they defer to them.
 */
package com.evtetec.dmp.media3

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.DefaultAllocator
import com.evtetec.dmp.ExoConfigParams

/**
 * The players' buffering, as [configParams] sets it: buffer between the min and max, start after
 * the rebuffer thresholds. Loading and preloading stop while [setShouldContinueLoading] is false.
 */
@UnstableApi
internal class DmpLoadControl(configParams: ExoConfigParams) : DefaultLoadControl(
    DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE),
    configParams.minBufferMs,
    configParams.maxBufferMs,
    configParams.minPlayerRebufferMs,
    configParams.minPlayerRebufferFactorMs,
    DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES,
    DefaultLoadControl.DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS,
    DefaultLoadControl.DEFAULT_BACK_BUFFER_DURATION_MS,
    DefaultLoadControl.DEFAULT_RETAIN_BACK_BUFFER_FROM_KEYFRAME,
) {
    /**
     * Volatile because Media3 calls the overrides on its playback thread, which may differ from
     * the thread that sets the switch.
     */
    @Volatile
    private var shouldContinueLoading = true

    /**
     * Takes effect at the player's next check; media already buffered is kept.
     */
    fun setShouldContinueLoading(shouldContinue: Boolean) {
        shouldContinueLoading = shouldContinue
    }

    override fun shouldContinueLoading(parameters: LoadControl.Parameters): Boolean =
        shouldContinueLoading && super.shouldContinueLoading(parameters)

    override fun shouldContinuePreloading(
        timeline: Timeline,
        mediaPeriodId: MediaSource.MediaPeriodId,
        bufferedDurationUs: Long,
    ): Boolean = shouldContinueLoading && super.shouldContinuePreloading(timeline, mediaPeriodId, bufferedDurationUs)
}
