package com.evtetec.dmp.internal.programboundary

import kotlinx.coroutines.flow.FlowCollector
import tg0.a
import tg0.b_2
import tg0.c_2
import ug0.a

// Reports a failed program start flow to every logger that accepts the error level for this tag.
private suspend fun FlowCollector<Any?>.programStartErrorHandler(throwable: Throwable?) {
  val logLevel = b_2.ERROR
  if (c_2.d()) {
    val tag = this.a()
    val loggers = c_2.a().filter { it.b(logLevel, tag) }
    // The message is built only when some logger accepts this level and tag. A null throwable
    // leaves the suffix empty.
    if (loggers.isNotEmpty()) {
      c_2.b()
      val message = "Error in flow ${throwable?.a() ?: ""}"
      loggers.forEach { logger ->
        logger.a(logLevel, tag, message)
      }
    }
  }
}
