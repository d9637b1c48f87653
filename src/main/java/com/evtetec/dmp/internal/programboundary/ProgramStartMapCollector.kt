/*
 * Replaces each upstream value with the stored airing update, so downstream learns only that an
 * emission happened, not its value.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramStartMapCollector(
  private val downstream: FlowCollector<AiringUpdate>,
  private val airingUpdate: AiringUpdate,
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    downstream.emit(airingUpdate)
  }
}
