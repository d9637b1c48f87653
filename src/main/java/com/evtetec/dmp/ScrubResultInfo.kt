package com.evtetec.dmp

/** The result of a scrub, with the thumbnail for the scrubbed position when one is loaded. */
data class ScrubResultInfo(
    val expectedSeekResult: SeekResult,
    val thumbnail: ThumbnailInfo?,
)
