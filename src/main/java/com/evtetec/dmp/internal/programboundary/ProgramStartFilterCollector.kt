/*
 * Holds two filter collectors: one forwards numbers at or after an airing update's scheduled start
 * in milliseconds, the other forwards only airing updates in the Playing state.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.ProgramPlayState
import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramStartFilterCollector(
  private val downstream: FlowCollector<Any?>,
  private val airingUpdate: AiringUpdate,
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    // A value equal to the start passes; 999 against a start of 1000 drops.
    if ((value as Number).toLong() >= airingUpdate.scheduleStart.millis) {
      downstream.emit(value)
    }
  }
}

/**
 * Passes on only airing updates whose program is playing.
 */
internal class ProgramPlayingFilterCollector<in T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as AiringUpdate
        if (value.playState == ProgramPlayState.Playing) {
            downstream.emit(value)
        }
    }
}
