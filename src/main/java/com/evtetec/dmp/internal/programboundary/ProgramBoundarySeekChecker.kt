package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.ProgramInfo
import com.evtetec.dmp.SeekCause
import com.evtetec.dmp.TimelineInfo

/**
 * Keeps seeks on a live stream inside the program (airing) at the playhead: playback rights are
 * granted per program, so a seek may not cross into another one. Positions are timeline positions
 * (ms from the timeline's zero point, zeroPositionProgramDateTime); programs are in epoch ms. With
 * no program date time or no program known at the playhead, nothing is held back.
 */
internal class ProgramBoundarySeekChecker(private val session: PlaybackSession) {

    /** Where a seek of [cause] to [position] lands: StartOver goes to the current program's start. */
    fun calculatePosition(cause: SeekCause, timeline: TimelineInfo, position: Long): Long {
        if (cause != SeekCause.StartOver) return position
        val program = currentProgram(timeline) ?: return position
        return (program.startTime - timeline.zeroPositionProgramDateTime).coerceAtLeast(0L)
    }

    /** Whether [position] lies in the program at the playhead. */
    fun canSeek(timeline: TimelineInfo, position: Long): Boolean {
        val program = currentProgram(timeline) ?: return true
        val time = timeline.zeroPositionProgramDateTime + position
        return time >= program.startTime && time < program.endTime
    }

    private fun currentProgram(timeline: TimelineInfo): ProgramInfo? {
        if (timeline.zeroPositionProgramDateTime <= 0L) return null
        val playhead = timeline.zeroPositionProgramDateTime + timeline.playheadPosition
        return session.dataSource.programs.orEmpty().firstOrNull { playhead >= it.startTime && playhead < it.endTime }
    }
}
