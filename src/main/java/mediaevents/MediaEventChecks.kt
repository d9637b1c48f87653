package mediaevents

import com.mparticle.media.events.MediaEvent

/**
 * Whether the event's content can be measured: it names the content it plays (a stream is
 * reported under its content id).
 */
fun MediaEvent.isTrackable(): Boolean = !mediaContent?.contentId.isNullOrEmpty()

/**
 * Whether the event is reported while the player is [inFocus] or not: out of focus, only the
 * events that keep the session's state (plays, ad starts and content changes, which report
 * playing only in focus, focus changes and the session's end); in focus, every event.
 */
fun MediaEvent.shouldTrack(inFocus: Boolean): Boolean = inFocus || eventName in STATE_EVENTS

private val STATE_EVENTS = setOf("Play", "Ad Start", "contentBoundaryChanged", "Update Focus", "Media Session End")
