/*
 * Relays size flows to one waiting collector: emit stores the newest flow, and collect follows
 * whichever flow is newest until it yields a size.
 */
package app.image

import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import spacing.toSizeOrNull

internal class FlowRelay : Relay {
    /**
     * A one-slot replay with DROP_OLDEST makes tryEmit always succeed and keeps only the last flow
     * for late collectors.
     */
    private val events = MutableSharedFlow<Flow<Size>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun emit(arguments: Flow<Size>) { events.tryEmit(arguments) }

    // Drop all but the current flow and drop any unknown sizes.
    override suspend fun collect() = events
        .transformLatest { flow -> emitAll(flow) }
        .mapNotNull { it.toSizeOrNull() }
        .first()
}
