package com.evtetec.dmp.media3

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline

/** The program date time (epoch milliseconds) at which the current window starts; 0 when the stream doesn't give one. */
fun Player.currentWindowStartTimeMs(): Long {
    val timeline = currentTimeline
    if (timeline.isEmpty) return 0L
    val start = timeline.getWindow(currentMediaItemIndex, Timeline.Window()).windowStartTimeMs
    return if (start == C.TIME_UNSET) 0L else start
}
