package com.evtetec.dmp

import ub0.e

@e
interface PlaybackSessionListener {
    fun onEvent(event: PlaybackSessionEvent)
    /**
     * Optional. The default ignores the dropped count.
     */
    fun onDrop(nbDropped: Int) {}
}
