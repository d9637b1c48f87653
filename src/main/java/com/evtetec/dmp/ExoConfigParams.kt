package com.evtetec.dmp

/**
 * Buffering settings handed to each ExoPlayer: buffer bounds, the rebuffer thresholds and, when
 * set, how long a detached surface may be kept ([detachSurfaceTimeoutMs]).
 */
data class ExoConfigParams(
    val maxBufferMs: Int,
    val minBufferMs: Int,
    val minPlayerRebufferMs: Int,
    val minPlayerRebufferFactorMs: Int,
    val detachSurfaceTimeoutMs: Long? = null,
)
