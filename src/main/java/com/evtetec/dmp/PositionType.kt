package com.evtetec.dmp

/**
 * Where a session starts playing: the beginning, the live edge, the user's bookmark or a given
 * position in milliseconds.
 */
sealed class PositionType {
    object Start : PositionType()

    object LiveEdge : PositionType()

    object Bookmark : PositionType()

    data class Position(val milliseconds: Long) : PositionType()

    /**
     * The start position in milliseconds where it is known without the media: 0 for Start, the
     * given value for Position, and [TIME_UNKNOWN] for the live edge and a bookmark.
     */
    fun positionMs(): Long = when (this) {
        Start -> 0L
        is Position -> milliseconds
        LiveEdge, Bookmark -> TIME_UNKNOWN
    }

    /** As [positionMs], but a bookmark starts where the media says the viewer stopped ([playheadMs]), if it says. */
    fun positionMs(playheadMs: Long?): Long = if (this == Bookmark) playheadMs ?: TIME_UNKNOWN else positionMs()
}
