package com.jalnovo.sdk.eventedge

import com.jalnovo.sdk.internal.eventedge.EventEdgeManager
import com.jalnovo.sdk.internal.service.ServiceTransaction
import javax.inject.Inject
import javax.inject.Provider

/** The event edge as the SDK's plugins use it. */
interface EventEdgeApi

/** The [EventEdgeApi] over the session's [manager], each call in its own service transaction (none made yet). */
internal class DefaultEventEdgeApi @Inject constructor(
    private val manager: EventEdgeManager,
    private val transactionProvider: Provider<ServiceTransaction>,
) : EventEdgeApi
