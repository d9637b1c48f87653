package com.evtetec.dmp.internal.programboundary

import kotlinx.coroutines.flow.FlowCollector
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

// Reports a failed program start flow to every logger that accepts the error level for this tag.
private suspend fun FlowCollector<Any?>.programStartErrorHandler(throwable: Throwable?) {
  // The message is built only when the logger accepts this level. A null throwable leaves the
  // suffix empty.
  logcat(LogPriority.ERROR) { "Error in flow ${throwable?.asLog() ?: ""}" }
}
