package com.jalnovo.sdk.internal.eventedge

import com.jalnovo.sdk.internal.configuration.RxConfigurationProvider
import com.jalnovo.sdk.internal.eventedge.db.SessionReferenceDao
import kotlinx.coroutines.CoroutineDispatcher

/** The SDK's connection to the event edge, the service that takes its events and sends it messages. */
interface EventEdgeManager

/**
 * The event-edge sessions the SDK refers to, kept in [dao]; the configuration says how long they
 * are kept, and [dispatcher] is where the table is read and written (nothing reads it yet).
 */
internal class SessionReferenceTable(
    private val dao: SessionReferenceDao,
    private val configurationProvider: RxConfigurationProvider,
    private val dispatcher: CoroutineDispatcher,
)
