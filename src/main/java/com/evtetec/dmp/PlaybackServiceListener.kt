/*
 * onEvent must be implemented; onDrop defaults to an empty body.
 */
package com.evtetec.dmp

interface PlaybackServiceListener {
    fun onEvent(event: PlaybackServiceEvent)
    fun onDrop(nbDropped: Int) {}
}
