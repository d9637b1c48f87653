/*
 * Turns media events into calls on a streaming analytics session, keeping the current content
 * metadata, the last reported play state and the player's focus. Construction opens a session with
 * the first event's metadata. Each event must pass two gates, and then its name routes it to play,
 * pause, seek, buffer, ad or end reporting. Play and ad starts report playing only while in focus.
 * Ad metadata wraps the stored content metadata, so the content metadata can be restored
 * afterwards.
 */
package app.analytics2

import com.comscore.streaming.AdvertisementMetadata
import com.comscore.streaming.StreamingAnalytics
import com.mparticle.media.events.MediaEvent
import mediaevents.isTrackable
import mediaevents.shouldTrack

class PlaybackTracker(
    initialEvent: MediaEvent,
    private var analytics: StreamingAnalytics = StreamingAnalytics(),
) {

    private var metadata = initialEvent.toContentMetadata()
    private var playing = false
    /**
     * Focus starts false, so a Play that arrives before focus sets the metadata but reports no
     * play.
     */
    private var inFocus = false

    init {
        analytics.createPlaybackSession()
        analytics.setMetadata(metadata)
    }

    fun endSession() {
        analytics.notifyEnd()
    }

    /**
     * Returns true only for a Media Session End that passes both gates; every other event, whether
     * handled or unknown, returns false.
     */
    fun handleEvent(event: MediaEvent): Boolean {
        if (event.shouldTrack(inFocus) && event.isTrackable()) {
            when (event.eventName) {
                "Play" -> startPlayback(event)

                "Pause" -> setPlaying(false)

                "Seek Start" -> analytics.notifySeekStart()

                "Seek End" -> resume()

                "Buffer Start" -> analytics.notifyBufferStart()

                "Buffer End" -> analytics.notifyBufferStop()

                "Ad Start" -> handleAdStart(event)

                "Ad Break Start" -> endSession()
                "Ad Break End" -> handleAdBreakEnd(event)

                "contentBoundaryChanged" -> handleContentBoundary(event)

                "Media Content End", "Ad Skip", "Ad End" ->
                    analytics.notifyEnd()

                "Update Focus" -> {
                    // Only the exact strings "true" or "false" parse; anything else gives null,
                    // which setFocus ignores, so focus stays unchanged.
                    val isInFocus = event.options?.customAttributes
                        ?.get("is_in_focus") as String?
                    setFocus(isInFocus?.toBooleanStrictOrNull())
                }

                "Error" -> handleError(event)

                "Media Session End" -> {
                    inFocus = false
                    return true
                }
            }
        }
        return false
    }

    private fun startPlayback(event: MediaEvent) {
        val replay = event.options?.customAttributes
            ?.get("replay") as String?

        if (replay?.toBoolean() == true) {
            // toBoolean accepts "true" in any letter case; a replay replaces the analytics
            // instance and opens a new session on it.
            analytics = StreamingAnalytics()
            analytics.createPlaybackSession()
        }

        event.options?.customAttributes?.let { customAttributes ->
            customAttributes["player_name"]?.let {
                analytics.setMediaPlayerName(it as String)
            }
            customAttributes["media_player_version"]?.let {
                analytics.setMediaPlayerVersion(it as String)
            }
        }

        metadata = event.toContentMetadata()
        analytics.setMetadata(metadata)

        if (inFocus) {
            setPlaying(true)
        }
    }

    /**
     * Gaining focus re-sends the content metadata and reports play even if playback was paused;
     * losing focus reports pause.
     */
    private fun setFocus(value: Boolean?) {
        value?.let {
            inFocus = value

            if (value) {
                analytics.setMetadata(metadata)
            }

            setPlaying(value)
        }
    }

    private fun setPlaying(value: Boolean) {
        if (value) {
            analytics.notifyPlay()
        } else {
            analytics.notifyPause()
        }

        playing = value
    }

    private fun handleAdStart(event: MediaEvent) {
        // Ad media type codes by placement
        val mediaType = when (event.mediaAd?.placement) {
            "preroll" -> 211
            "midroll" -> 212
            "postroll" -> 213
            else -> 200
        }
        val labels = event.toCustomLabels()
        // The stored metadata stays the content metadata, so ad break end can restore it.
        val newMetadata = AdvertisementMetadata.Builder()
            .mediaType(mediaType)
            .customLabels(labels)
            .relatedContentMetadata(metadata)
            .build()

        analytics.setMetadata(newMetadata)

        if (inFocus) {
            setPlaying(true)
        }
    }

    /**
     * Ends the current session only while in focus, but always opens a new one before restarting
     * playback.
     */
    private fun handleContentBoundary(event: MediaEvent) {
        if (inFocus) {
            analytics.notifyEnd()
        }
        analytics.createPlaybackSession()
        startPlayback(event)
    }

    private fun handleAdBreakEnd(event: MediaEvent) {
        // A null placement counts as not postroll, so the content metadata is restored and play is
        // reported regardless of focus.
        val placement = event.options?.customAttributes
            ?.get("ad_break_placement") as String?

        if (placement != "postroll") {
            analytics.setMetadata(metadata)

            setPlaying(true)
        }
    }

    private fun resume() {
        if (playing) {
            setPlaying(true)
        }
    }

    private fun handleError(event: MediaEvent) {
        // Only a Boolean true ends the session; the string "true" does not.
        if (event.error?.attributes?.get("is_failure") == true) {
            analytics.notifyEnd()
        }
    }
}
