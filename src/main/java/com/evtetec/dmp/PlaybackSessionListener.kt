/*
 * Like PlaybackServiceListener: onEvent is required, and onDrop is an optional no-op.
 */
package com.evtetec.dmp


interface PlaybackSessionListener {
    fun onEvent(event: PlaybackSessionEvent)
    fun onDrop(nbDropped: Int) {}
}
