// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.events

import com.jalnovo.sdk.events.messages.MessageData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The live-events channel of the SDK: subscribe to subjects and collect the messages that arrive. */
interface EventsSdk {
    /** How the channel currently reaches the server. */
    val connectionType: ConnectionType

    /** Each change of [connectionType]. */
    val onConnectionTypeChanged: Flow<ConnectionType>

    /** Each batch of messages that arrives for the subscribed filters. */
    val onEventsAvailable: Flow<List<MessageEnvelope>>

    suspend fun subscribe(filter: EventFilter)

    suspend fun unsubscribe(filter: EventFilter)

    /** Adds a JSON adapter factory that messages are written with. */
    fun addJsonAdapterFactory(factory: JsonAdapter.Factory)

    /** Sends [data] as a message of [type] about [subject]. */
    suspend fun sendMessage(data: MessageData, type: String, subject: String?)

    /** Listens to the channel: its messages arrive from now on. */
    suspend fun listen()
}

enum class ConnectionType { None, Socket, Polling }

/** Messages of [type] about [subject] (for example "broadcast:alid=..."). */
data class EventFilter(
    val subject: String?,
    val type: String,
)

/** One message of the channel: its [subject], its [type] urn and its [data] (a JSON string). */
data class MessageEnvelope(
    val subject: String?,
    val type: String,
    val data: Any?,
)

/**
 * An events channel inside the process: it keeps the subscribed filters and hands each [publish]ed
 * message to the collectors of [onEventsAvailable] when a filter matches it. No server is reached.
 */
class LocalEventsSdk : EventsSdk {
    private val filters = mutableSetOf<EventFilter>()
    private val connection = MutableStateFlow(ConnectionType.None)
    private val events = MutableSharedFlow<List<MessageEnvelope>>(extraBufferCapacity = 64)

    override val connectionType: ConnectionType get() = connection.value
    override val onConnectionTypeChanged: StateFlow<ConnectionType> get() = connection
    override val onEventsAvailable: Flow<List<MessageEnvelope>> get() = events

    override suspend fun subscribe(filter: EventFilter) {
        synchronized(filters) { filters.add(filter) }
    }

    override suspend fun unsubscribe(filter: EventFilter) {
        synchronized(filters) { filters.remove(filter) }
    }

    private val adapterFactories = mutableListOf<JsonAdapter.Factory>()

    override fun addJsonAdapterFactory(factory: JsonAdapter.Factory) {
        synchronized(adapterFactories) { adapterFactories.add(factory) }
    }

    /** Writes [data] as JSON with the added factories (or hands it on as is without one) and publishes it. */
    override suspend fun listen() = connect(true)

    /** Connects the channel in the process, or disconnects it. */
    fun connect(connected: Boolean) {
        connection.value = if (connected) ConnectionType.Socket else ConnectionType.None
    }

    override suspend fun sendMessage(data: MessageData, type: String, subject: String?) {
        val factories = synchronized(adapterFactories) { adapterFactories.toList() }
        val body: Any = if (factories.isEmpty()) data else
            Moshi.Builder().apply { factories.forEach { add(it) } }.build().adapter(MessageData::class.java).toJson(data)
        publish(MessageEnvelope(subject, type, body))
    }

    /** Delivers the messages that a subscribed filter matches; returns how many were delivered. */
    fun publish(vararg messages: MessageEnvelope): Int {
        val matching = synchronized(filters) {
            messages.filter { m -> filters.any { it.subject == m.subject && it.type == m.type } }
        }
        if (matching.isNotEmpty()) events.tryEmit(matching)
        return matching.size
    }
}
