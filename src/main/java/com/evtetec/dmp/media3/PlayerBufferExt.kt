package com.evtetec.dmp.media3

import androidx.media3.common.C
import androidx.media3.common.Player

/** Marks the playback-quality reporting that is still being settled; users opt in. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPqoe

/** The player's position, kept within the current item's duration where that is known. */
fun getCappedCurrentPosition(player: Player): Long {
    val position = player.currentPosition.coerceAtLeast(0L)
    val duration = player.duration
    return if (duration == C.TIME_UNSET) position else position.coerceAtMost(duration)
}

/** How much media the player has buffered ahead, in milliseconds; null without a player. */
fun totalBufferedDurationOrNull(player: Player?): Long? = player?.totalBufferedDuration

/** As [totalBufferedDurationOrNull], 0 without a player. */
fun totalBufferedDurationOrDefault(player: Player?): Long = totalBufferedDurationOrNull(player) ?: 0L
