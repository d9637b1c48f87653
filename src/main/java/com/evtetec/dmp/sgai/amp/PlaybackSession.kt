package com.evtetec.dmp.sgai.amp

import com.evtetec.dmp.sgai.amp.data.DateRange
import com.evtetec.dmp.sgai.amp.data.PlayState
import com.evtetec.dmp.sgai.amp.data.PlayerMode
import com.evtetec.dmp.sgai.amp.data.Playhead
import com.evtetec.dmp.sgai.amp.data.ScrubbingResult
import com.evtetec.dmp.sgai.amp.data.SeekableRange
import com.evtetec.dmp.sgai.amp.data.TimelineMarker
import com.disneystreaming.androidmediaplugin.playio.InsertionUrlInfo
import recipes.InsertionRecipe
import org.joda.time.DateTime

/**
 * Contains all data/state needed to provide complete AndroidMediaPlugin call surface.
 */
abstract class PlaybackSession {
    /**
     * Read-only state. Callers change playback only through play, pause, seek and skipAssetSession
     * below, and each returns whether the request took effect.
     */
    abstract val volume: Double
    abstract val seekableRange: SeekableRange
    /**
     * The list type is read-only, so markers change only through the add, update and remove
     * methods below.
     */
    abstract val timelineMarkers: List<TimelineMarker>
    abstract val playerMode: PlayerMode
    abstract val videoBitrate: Long
    abstract val audioBitrate: Long
    abstract val playhead: Playhead
    /**
     * Read-only here, so nothing in this interface can switch auto-play on or off.
     */
    abstract val autoPlay: Boolean

    /**
     * @returns true if started
     */
    abstract fun play(): Boolean

    /**
     * @returns true on pause activated
     */
    abstract fun pause(): Boolean

    /**
     * If session active, skip the asset session
     */
    abstract fun skipAssetSession(): Boolean

    /**
     * @returns true if seek processed
     */
    abstract fun seek(position: Long): Boolean

    /**
     * Remove the given [TimelineMarker]
     */
    abstract fun removeTimelineMarker(marker: TimelineMarker)

    /**
     * Add the given [TimelineMarker]
     */
    abstract fun addTimelineMarker(marker: TimelineMarker)

    /**
     * Update an existing [TimelineMarker]
     */
    abstract fun updateTimelineMarker(marker: TimelineMarker)

    /**
     * Return true if content is live, false otherwise.
     */
    abstract fun isLive(): Boolean

    /**
     * Add a playback session listener.
     * @param listener to add.
     */
    abstract fun addPlaybackSessionListener(listener: PlaybackSession.Listener)

    /**
     * Remove a playback session listener
     * @param listener to remove.
     */
    abstract fun removePlaybackSessionListener(listener: PlaybackSession.Listener)

    /**
     * Listener interface for all playback session events.
     */
    interface Listener {
        /**
         * Called before the stream is loaded.
         * @param insertion insertion url info
         */
        fun beforeStreamLoaded(
            insertion: InsertionUrlInfo,
            recipe: InsertionRecipe,
            sessionInfo: StreamSessionInfo
        ) { }

        /**
         * Session access to set scrubbing
         * @return the data given, null on none given.
         */
        fun scrubbing(start: Long, target: Long): ScrubbingResult? { return null }
        /**
         * signal a position change.
         * @param timeSpan time span in ms
         */
        fun positionChanged(timeSpan: Long) { }

        /**
         * signal a seek request
         * @param from currentTime
         * @param to target time
         */
        fun seekRequested(from: Long, to: Long, cause: SeekCause): SeekResult {
            // By default every seek is allowed, whatever its cause, so a listener that does not
            // override this never blocks or defers a seek.
            return SeekResult(SeekResultType.Allowed)
        }

        /**
         * signal a request to clickthrough
         */
        fun clickThrough() { }

        /**
         * signal that the stream is ready
         */
        fun streamReady() { }

        /**
         * stream is prepared
         */
        fun streamPrepared() { }

        /**
         * playlist retrieved
         * @param programDateTime program date time
         * @param dateRanges date ranges
         */
        fun playlistRetrieved(programDateTime: DateTime, dateRanges: List<DateRange>) { }

        /**
         * Reports play state changed
         */
        fun playStateChanged(playState: PlayState) { }

        /**
         * Reports rollover from [endingAvailId] to [startingAvailId]
         */
        fun signalProgramRollover(endingAvailId: String, startingAvailId: String) { }
    }
}
