package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramStartFilterCollector(
  private val downstream: FlowCollector<Any?>,
  private val airingUpdate: AiringUpdate,
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    // A value that is not a Number throws ClassCastException. A value equal to the start passes,
    // since the test is >=.
    if ((value as Number).toLong() >= airingUpdate.scheduleStart.millis) {
      downstream.emit(value)
    }
  }
}
