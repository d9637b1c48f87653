package app.card.ui

import app.content.DownloadStatus2
import gv.DownloadStateResult.DownloadStateValue

/**
 * How far a component's progress has got, as a fraction from 0.0 to 1.0.
 */
@JvmInline
value class DownloadProgress(val fraction: Double)

/**
 * The progress that a personalization state stands for: a number is the fraction itself; a
 * completed flag (true) or a finished download is all the way; anything else has not started.
 */
val DownloadStateValue.Success.progress: DownloadProgress
    get() = DownloadProgress(
        when (val value = state) {
            is Number -> value.toDouble()
            true, DownloadStatus2.COMPLETE_SUCCESS -> 1.0
            else -> 0.0
        }
    )
