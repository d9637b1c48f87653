/*
 * Ad position, matched video and audio formats and video range of one ad media period.
 */
package com.evtetec.dmp.media3.listeners

import androidx.media3.common.Format

internal data class MediaPeriodData(
    val adGroupIndex: Int,
    val adIndexInAdGroup: Int,
    val videoFormat: Format?,
    val audioFormat: Format?,
    val videoRange: String,
)
