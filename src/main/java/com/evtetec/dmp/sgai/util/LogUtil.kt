package com.evtetec.dmp.sgai.util

import logging.LogLevel
import logging.LogSink

const val MEL_ADS = "MEL-ADS"

internal fun logE(msg: String) {
  val level = LogLevel.ERROR
  // Only the registered sinks that accept this level and tag receive the message.
  if (LogSink.isEnabled()) {
    // Sinks are filtered per call, so a sink's level and tag check is applied to every message.
    val sinks = LogSink.sinks().filter { it.isLoggable(level, MEL_ADS) }
    if (sinks.isNotEmpty()) {
      // Only runs when at least one sink will actually log.
      LogSink.onBeforeLog()
      sinks.forEach { it.log(level, MEL_ADS, msg) }
    }
  }
}

internal fun logD(msg: String) {
  val level = LogLevel.DEBUG
  // Only the registered sinks that accept this level and tag receive the message.
  if (LogSink.isEnabled()) {
    val sinks = LogSink.sinks().filter { it.isLoggable(level, MEL_ADS) }
    if (sinks.isNotEmpty()) {
      LogSink.onBeforeLog()
      sinks.forEach { it.log(level, MEL_ADS, msg) }
    }
  }
}

/**
 * A throwable with a null or empty message logs nothing.
 */
internal fun logE(t: Throwable) {
    t.message?.takeIf { it.isNotEmpty() }?.let {
        logE(it)
    }
}
