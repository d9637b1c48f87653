package com.evtetec.dmp

/** A program (airing) on a live stream, from its start to its end, times in epoch ms. */
data class ProgramInfo(
    val id: String,
    val title: String?,
    val startTime: Long,
    val endTime: Long,
)
