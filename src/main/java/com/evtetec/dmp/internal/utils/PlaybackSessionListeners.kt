package com.evtetec.dmp.internal.utils

import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A session's listeners: each event of [events] is handed to every listener, in order, on
 * [dispatcher] until [coroutineScope] ends. The list is copy-on-write, so listeners can be added or
 * removed while an event is handed on.
 */
internal class PlaybackSessionListeners(
    coroutineScope: CoroutineScope,
    events: Flow<PlaybackSessionEvent>,
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val listeners: MutableList<PlaybackSessionListener> = CopyOnWriteArrayList(),
) : MutableList<PlaybackSessionListener> by listeners {

    init {
        coroutineScope.launch(dispatcher) {
            events.collect { event -> listeners.forEach { it.onEvent(event) } }
        }
    }
}
