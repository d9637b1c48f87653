package com.evtetec.dmp.sgai.ext

import com.evtetec.dmp.sgai.amp.Interstitial
import com.evtetec.dmp.sgai.amp.data.DateRange
import com.evtetec.dmp.sgai.amp.data.InterstitialType
import com.jalnovo.sdk.pqoe.models.PodPosition
import org.joda.time.DateTime

/** Milliseconds from [programDateTime] to this ISO-8601 date; null when there is no date or it can't be read. */
internal fun String?.getRelativePositionMs(programDateTime: DateTime): Long? =
    this?.let { runCatching { DateTime.parse(it) }.getOrNull() }?.let { it.millis - programDateTime.millis }

internal fun Double.secToMs(): Long = (this * 1000).toLong()

internal fun Long?.orZero(): Long = this ?: 0L

/** Where the tag starts, in ms from [programDateTime]. */
internal fun DateRange.startPosMs(programDateTime: DateTime): Long? =
    map["START-DATE"].getRelativePositionMs(programDateTime)

/** Where the tag ends: its END-DATE, else its start plus its DURATION (or PLANNED-DURATION). */
internal fun DateRange.endPosMs(programDateTime: DateTime): Long? =
    map["END-DATE"].getRelativePositionMs(programDateTime)
        ?: (map["DURATION"] ?: map["PLANNED-DURATION"])?.toDoubleOrNull()?.let { duration ->
            startPosMs(programDateTime)?.plus(duration.secToMs())
        }

/**
 * Where the interstitial ends: its end, else its start plus its planned length; a live one whose end
 * is not known yet runs on.
 */
internal fun Interstitial.safeEndMS(isLive: Boolean): Long =
    endPositionMs ?: plannedDurationMs?.let { startPositionMs + it } ?: if (isLive) Long.MAX_VALUE else startPositionMs

internal fun InterstitialType.toQoePodPosition(): PodPosition = when (this) {
    InterstitialType.Preroll -> PodPosition.preroll
    InterstitialType.Midroll -> PodPosition.midroll
    InterstitialType.Postroll -> PodPosition.postroll
}

/** The first item, in a list ordered by [key], whose key is at least [value]. */
internal inline fun <T> List<T>.nextGreaterOrEqual(value: Long, key: (T) -> Long): T? = firstOrNull { key(it) >= value }

/** The last item, in a list ordered by [key], whose key is at most [value]. */
internal inline fun <T> List<T>.previousLessOrEqual(value: Long, key: (T) -> Long): T? = lastOrNull { key(it) <= value }
