/*
 * Turns raw event-SDK messages into typed channel-state and airing-state events and republishes
 * them on a shared flow. The init block starts two collectors on the given scope: one logs
 * connection-type changes, and the other feeds each batch of incoming envelopes to
 * onIncomingEvents. The subscribe methods record an EventFilter in eventFilters and then subscribe
 * it with the SDK. onIncomingEvents keeps only envelopes whose subject matches a recorded filter,
 * and release unsubscribes and removes those filters.
 */
package com.evtetec.dmp.internal.eventedge

import androidx.annotation.VisibleForTesting
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import com.jalnovo.sdk.events.EventFilter
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.events.MessageEnvelope
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class EventEdgeClient(
  private val scope: CoroutineScope,
  private val eventsSdk: EventsSdk,
) {

  /**
   * Built on first use and shared by both adapters below, so the DateTimeAdapter applies to
   * channel and airing payloads alike.
   */
  private val moshi: Moshi by lazy {
    Moshi.Builder()
      .add(DateTimeAdapter())
      .build()
  }

  @VisibleForTesting
  internal val channelUpdateJsonAdapter: JsonAdapter<ChannelUpdate> by lazy {
    moshi.adapter(ChannelUpdate::class.java)
  }

  @VisibleForTesting
  internal val airingUpdateJsonAdapter: JsonAdapter<AiringUpdate> by lazy {
    moshi.adapter(AiringUpdate::class.java)
  }

  /**
   * Use [eventFlow] to collect all events. Each collector will get its own instance of
   * [EventEdgeEvent] emissions which will allow them to stop collection at their discretion.
   */
  val eventFlow: Flow<EventEdgeEvent>
  /**
   * With replay of 1 and DROP_OLDEST, tryEmit never suspends or fails, and a new collector first
   * receives the most recent event; a slow collector loses older unread events instead of blocking
   * the SDK callback.
   */
  private val _eventFlow: MutableSharedFlow<EventEdgeEvent> =
    MutableSharedFlow(
      replay = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

  /**
   * Backed by a ConcurrentHashMap, so the SDK callback thread, subscribe calls and the release
   * coroutine can read and modify the set at once.
   */
  private val eventFilters: MutableSet<EventFilter> =
    Collections.newSetFromMap(ConcurrentHashMap<EventFilter, Boolean>())

  private val jobs: MutableList<Job> = mutableListOf()

  init {
    eventFlow = _eventFlow

    logDebug("events sdk using connection type: " + eventsSdk.connectionType)

    jobs.add(
      scope.launch {
        eventsSdk.onConnectionTypeChanged.collect { type ->
          logDebug("connection type changed: " + type)
        }
      },
    )

    jobs.add(
      scope.launch {
        eventsSdk.onEventsAvailable.collect { events -> onIncomingEvents(events) }
      },
    )
  }

  private fun onIncomingEvents(events: List<MessageEnvelope>) {
    // Only filter subjects are compared, for example an envelope with subject
    // "broadcast:channelId=7" passes only after subscribeToChannelUpdate("7"); once release
    // empties the set, every envelope is dropped.
    val subjects = eventFilters.mapNotNull { it.subject }
    events
      .filter { e -> subjects.contains(e.subject) }
      .mapNotNull { rawEvent ->
        try {
          // A non-String payload throws here and is caught below like a JSON error, so one bad
          // envelope skips only itself.
          val json = rawEvent.data as String
          when (rawEvent.type) {
            "urn:dss:event:edge:cmp:channelstate" -> {
              val channelUpdate = channelUpdateJsonAdapter.fromJson(json)
              channelUpdate?.let { EventEdgeEvent.ChannelUpdateEvent(it) }
            }
            "urn:dss:event:edge:cmp:airingstate" -> {
              val airingUpdate = airingUpdateJsonAdapter.fromJson(json)
              airingUpdate?.let { EventEdgeEvent.AiringUpdateEvent(it) }
            }
            else -> null
          }
        } catch (e: Exception) {
          logError(e) { "Failed to parse event message: $rawEvent" }
          null
        }
      }
      .forEach {
        logDebug("onIncomingEvents: $it")
        _eventFlow.tryEmit(it)
      }
  }

  @VisibleForTesting
  internal fun cancelJobs() {
    jobs.forEach { it.cancel() }
  }

  fun release() {
    logDebug("clearing events sdk subscriptions")
    // Runs on its own scope rather than the injected one, which then cancels itself after the
    // loop; removing while iterating is tolerated by the concurrent set.
    val releaseScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    releaseScope.launch {
      eventFilters.forEach {
        eventsSdk.unsubscribe(it)
        eventFilters.remove(it)
      }
      releaseScope.cancel()
    }
  }

  fun subscribeToAiringUpdate(alid: String) {
    val filter = EventFilter("broadcast:alid=$alid", "urn:dss:event:edge:cmp:airingstate")
    if (eventFilters.contains(filter)) {
      logDebug { "already subscribed to AiringUpdate for alid: $alid" }
      return
    }
    // The filter is recorded before the launched subscribe runs, so a repeat call for the same id
    // returns early even while that subscription is pending.
    eventFilters.add(filter)
    scope.launch { eventsSdk.subscribe(filter) }
  }

  fun subscribeToChannelUpdate(channelId: String) {
    val filter =
      EventFilter("broadcast:channelId=$channelId", "urn:dss:event:edge:cmp:channelstate")
    if (eventFilters.contains(filter)) {
      logDebug { "already subscribed to ChannelUpdate for channelId: $channelId" }
      return
    }
    eventFilters.add(filter)
    scope.launch { eventsSdk.subscribe(filter) }
  }
}
