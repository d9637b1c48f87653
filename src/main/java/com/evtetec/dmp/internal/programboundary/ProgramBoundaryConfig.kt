/*
 * Holds the timing and retry defaults for rights checks, in whole seconds or milliseconds.
 */
package com.evtetec.dmp.internal.programboundary

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Defaults are computed through kotlin.time: 7 minutes gives 420 seconds, 1 minute gives 60, and
 * 10 seconds gives 10000 milliseconds.
 */
data class ProgramBoundaryConfig(
    val rightsCheckTimeWindowSecs: Long = 7L.toDuration(DurationUnit.MINUTES).inWholeSeconds,
    val shortRightsCheckDelaySecs: Long = 1L.toDuration(DurationUnit.MINUTES).inWholeSeconds,
    val retryDelaySecs: Long = 1L.toDuration(DurationUnit.MINUTES).inWholeSeconds,
    val maxRetryCount: Int = 3,
    val minRetryCount: Int = 1,
    val authTimeoutMillis: Long = 10.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
)
