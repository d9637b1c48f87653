package com.evtetec.dmp

/** A Nielsen ID3 private frame seen in the stream at [timestamp], with the frame's [owner]. */
data class NielsenId3FrameInfo(
    val timestamp: Long,
    val owner: String,
)
