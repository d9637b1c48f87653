package com.evtetec.dmp.media3

import com.evtetec.dmp.SeekResult

/** What a seek came to: its [result], and the timeline position the player moves to when applied. */
internal data class SeekResultInfo(
    val result: SeekResult,
    val position: Long?,
)
