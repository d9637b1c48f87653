package com.evtetec.dmp

/**
 * The session's timeline at one moment. Positions are in milliseconds; [zeroPositionProgramDateTime]
 * is the wall-clock time (epoch ms) of position 0, so adding [playheadPosition] gives the program
 * date-time of the playhead.
 */
data class TimelineInfo(
    val type: TimelineType,
    val playheadPosition: Long,
    val zeroPositionProgramDateTime: Long,
    val windowPosition: Long?,
    val duration: Long,
    val windowOpen: Boolean,
    val live: Boolean,
) {
    /** The playhead position in milliseconds. */
    val positionMs: Long
        get() = playheadPosition
}
