/*
 * Fans out playback service events and drop counts to registered listeners, while also acting as
 * the listener list itself through delegation. Each callback launches a coroutine in the given
 * scope on the single-thread dispatcher, so delivery leaves the caller's thread and, with the
 * default executor, runs one pass at a time.
 */
package com.evtetec.dmp.internal.utils

import com.evtetec.dmp.PlaybackServiceEvent
import com.evtetec.dmp.PlaybackServiceListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

internal class PlaybackServiceListeners(
    private val coroutineScope: CoroutineScope,
    private val singleThreadDispatcher: CoroutineDispatcher = java.util.concurrent.Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
    private val listeners: MutableList<PlaybackServiceListener> = CopyOnWriteArrayList()
) : MutableList<PlaybackServiceListener> by listeners, PlaybackServiceListener {

    override fun onEvent(event: PlaybackServiceEvent) {
        coroutineScope.launch(singleThreadDispatcher) {
            // With the default CopyOnWriteArrayList, iteration walks a snapshot, so listeners
            // added or removed during delivery don't disturb this pass.
            listeners.forEach {
                it.onEvent(event)
            }
        }
    }

    override fun onDrop(nbDropped: Int) {
        coroutineScope.launch(singleThreadDispatcher) {
            listeners.forEach {
                it.onDrop(nbDropped)
            }
        }
    }

    /**
     * Besides emptying the list, this shuts down an executor-backed dispatcher; a dispatcher of
     * any other type is left open.
     */
    override fun clear() {
        (singleThreadDispatcher as? ExecutorCoroutineDispatcher)?.close()
        listeners.clear()
    }
}
