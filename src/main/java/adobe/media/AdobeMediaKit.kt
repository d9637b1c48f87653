/*
 * Forwards mParticle media events to Adobe Media trackers, one per session id. logBaseEvent is the
 * single entry point: it may resume an idle session, remaps custom attributes to analytics keys,
 * and logs the event through the base kit unless it is a session start, ad start or replay. It
 * then routes the event by name to handlers that drive the tracker. The sessions map holds each
 * session's view, play and active flags plus a one-minute idle timer, and mediaTrackers holds the
 * tracker for each id. An inner receiver kit shares this kit's configuration and is created,
 * destroyed and checked for disablement along with it.
 */
package adobe.media

import android.content.Context
import com.adobe.marketing.mobile.Media
import com.mparticle.BaseEvent
import com.mparticle.kits.AdobeKit
import com.mparticle.kits.KitConfiguration
import com.mparticle.kits.ReportingMessage
import com.mparticle.media.events.MediaEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import mparticle.receiver.BaseReceiverKit
import mparticle.receiver.KitListener

class AdobeMediaKit : AdobeKit(), KitListener {
    /**
     * Receiver kit run alongside this one; it reads configuration and name from the outer kit, so
     * it needs no settings of its own, and its opt-out handling returns no messages.
     */
    val innerKit = object : BaseReceiverKit(true) {
        override val configuration: KitConfiguration
            get() = this@AdobeMediaKit.configuration
        override val name: String
            get() = this@AdobeMediaKit.name

        override fun onKitCreate(
            settings: Map<String, String?>?,
            context: Context
        ): MutableList<ReportingMessage> = super.onKitCreate(settings, context)

        override fun onKitDestroy() = super.onKitDestroy()

        override fun setOptOut(optOutStatus: Boolean): List<ReportingMessage> = emptyList()
    }

    /**
     * Track active media sessions by sessionId
     */
    val sessions = mutableMapOf<String, TrackerSession>()

    override fun isDisabled(): Boolean = isDisabled(false)

    override fun isDisabled(optOutStatus: Boolean): Boolean {
        // The current kitManager is copied into the inner kit on every check, so the inner kit's
        // disabled state is read against the same manager; the kit counts as disabled if either
        // kit says so.
        innerKit.kitManager = kitManager
        return innerKit.isDisabled ||  super.isDisabled(optOutStatus)
    }

    /**
     * Start a new media tracking session
     */
    private fun sessionStart(event: MediaEvent) {
        // Events without a session id are ignored. A start for an id already in sessions replaces
        // both the session and its tracker.
        val sessionId = event.sessionId ?: return
        val session = TrackerSession(event)

        sessions[sessionId] = session

        val mediaInfo = AnalyticsMapper.buildMediaInfo(event.mediaContent)
        //infer Resume for streaming apps which use Persisted Playback to allow users to pick up where they left off
        val isPersistedPlayback = event.customAttributes?.let { attrs ->
            return@let attrs["media.persisted_playback"] == "true"
        } ?: false
        // Only the exact string "true" counts; it flags the tracker's session start as a resume.
        if (isPersistedPlayback) {
            mediaInfo["media.resumed"] = true
        }

        mediaTrackers[sessionId] = Media.createTracker().apply {
            trackSessionStart(
                mediaInfo,
                event.customAttributes?.mapValues { it.value.toString() })

            event.customAttributes?.let {
                // Compared with the string "true", as media.persisted_playback above.
                if (it["media.is_mute"] == "true") {
                    trackEvent(
                            Media.Event.StateStart,
                            Media.createStateObject("mute"),
                            null
                    )
                }
            }

            // A missing attribute map or any placement other than "sticky" starts the inFocus
            // state, so non-sticky sessions begin in focus.
            if (event.customAttributes?.get("media.placement") != "sticky") {
                trackEvent(
                        Media.Event.StateStart,
                        Media.createStateObject("inFocus"),
                        null
                )
            }
        }
    }

    /**
     * Handle lifecycleStart event
     */
    private fun handleLifecycleStart(event: MediaEvent) {
        val sessionId = event.sessionId ?: return
        val session = sessions[sessionId] ?: return

        session.isInView = true
        cancelTimeout(session)

        if (event.customAttributes?.get("media.placement") != "sticky") {
            // is_inline is read from the event options, not the remapped attributes;
            // String?.toBoolean gives true only for "true" in any case, so a missing value ends
            // the inFocus state rather than starting it.
            setInFocus(
                (event.options?.customAttributes?.get("is_inline") as String?).toBoolean(),
                event
            )
        }
    }

    /**
     * Handle lifecycleStop event
     */
    private fun handleLifecycleStop(event: MediaEvent) {
        val sessionId = event.sessionId ?: return
        val session = sessions[sessionId] ?: return

        // Unlike lifecycleStart, this ends inFocus whatever the placement. The idle timer starts
        // only if playback is also stopped.
        session.isInView = false
        scheduleTimeout(session, sessionId)
        setInFocus(false, event)
    }

    /**
     * Handle Play event.
     * Replays are treated as plays as well
     */
    fun handlePlay(event: MediaEvent) {
        // Always mark playing state
        markPlaying(event)
        // Check if this is a replay; if so restart the tracker with the event's content
        if (AnalyticsMapper.isReplayPlay(event)) {
            // The tracker is ended and restarted with this event's content and play is tracked;
            // shouldSkipBaseEvent keeps replays out of base logging.
            updateTracker(event)
        }
    }

    /**
     * Handle Pause event
     */
    fun handlePause(event: MediaEvent) {
        val sessionId = event.sessionId ?: return
        val session = sessions[sessionId] ?: return

        session.isPlaying = false
        // A pause while still in view arms no timer; a later lifecycleStop arms it once the view
        // goes away.
        scheduleTimeout(session, sessionId)
    }

    /**
     * Mark the session as actively playing
     */
    fun markPlaying(event: MediaEvent) {
        val sessionId = event.sessionId ?: return
        val session = sessions[sessionId] ?: return
        session.isPlaying = true
        // Clearing the timer keeps a playing session from being ended by an earlier pause or
        // lifecycleStop.
        cancelTimeout(session)
    }

    /**
     * Resume an existing session - reconnect tracker and reset state
     */
    fun handleResume(event: MediaEvent) {
        val sessionId = event.sessionId ?: return
        val session = sessions[sessionId] ?: return

        // If already active (tracker still connected), skip resume flow
        if (session.isActive) return

        cancelTimeout(session)

        // Content comes from the stored sessionEvent, which handleContentBoundary may have
        // replaced while the session was inactive, so a resumed session starts on the latest
        // content. Without a tracker only the flag changes.
        val data = AnalyticsMapper.buildMediaInfo(session.sessionEvent.mediaContent)
        data["media.resumed"] = true
        mediaTrackers[sessionId]?.trackSessionStart(
            data, session.sessionEvent.customAttributes?.mapValues { it.value.toString() })

        // Restore playback state
        session.isActive = true
    }

    /**
     * Check if the event is a play-related event
     */
    fun isPlayEvent(event: MediaEvent): Boolean {
        // Any of these names triggers handleResume in logBaseEvent before the name-based handlers
        // run.
        return event.eventName == "Play" ||
               event.eventName == "Media Session Start" ||
               event.eventName == "lifecycleStart"
    }

    /**
     * Check if the pip event is a supported pip event
     */
    fun isPipEvent(event: String): Boolean {
        // Exact, case-sensitive match; any other inPiP value ends the pictureInPicture state.
        return event == "pip manual" || event == "pip auto"
    }

    /**
     * Handle deduced Picture-in-Picture state change event
     */
    fun handlePictureInPicture(state: Boolean, event: MediaEvent) {
        sendStateChange(state, event, "pictureInPicture")
    }

    /**
     * Handle contentBoundaryChanged
     */
    private fun handleContentBoundary(event: MediaEvent) {
        val sessionId = event.sessionId ?: return
        val session = sessions[sessionId] ?: return

        // isActive decides whether the new content reaches the tracker now (trackComplete, then
        // end and restart through updateTracker) or is kept for handleResume.
        if (session.isActive) {
            // Active session - stop current content and start new content
            pauseTracker(sessionId)
            updateTracker(event)
        } else {
            // Storing content to load when session resumes
            session.sessionEvent = event
        }
    }

    /**
     * Convert startup time from milliseconds to seconds
     */
    fun normalizeStartupTime(event: MediaEvent) {
        event.qos?.let {
            // A null startupTime becomes 0, and the division is on integers, so 2500 ms becomes 2
            // and anything under 1000 ms becomes 0. The qos object is changed in place before the
            // base kit logs the event.
            it.startupTime = (it.startupTime ?: 0) / 1000
        }
    }

    /**
     * Main event routing - processes all BaseEvents passed to the kit
     */
    override fun logBaseEvent(event: BaseEvent): MutableList<ReportingMessage>? {
        //A value of true should skip all the Adobe tracking for this event
        if (event.customAttributes?.get("disableAdobe") == "true") {
            // Returning null here also skips base logging and every handler, including resume.
            return null
        }
        (event as? MediaEvent)?.let {
            when {
                // Runs before remapping and before the name-based handlers, so a session ended by
                // the idle timer restarts its tracker before Play or lifecycleStart is handled.
                isPlayEvent(it) -> handleResume(it)
            }
        }
        (event as? MediaEvent)?.let {
            if (it.eventName == "Update QoS") { normalizeStartupTime(it) }
        }

        // Both flags are taken from the event name before remapping and steer mapToAnalyticsKeys;
        // addDefaults is set only for a session start or a replay.
        val playingAd = (event as? MediaEvent)?.let { isAdEvent(it) } ?: false
        val startGenericPlayback = (event as? MediaEvent)?.let {
            (it.eventName == "Media Session Start" || AnalyticsMapper.isReplayPlay(it))
        } ?: false
        // Attributes are remapped before the base kit and the handlers below see them, so every
        // handler reads the mapped keys, not the caller's. The SDK keeps attributes as strings.
        (event as? MediaEvent)?.let { mediaEvent ->
            mediaEvent.customAttributes = mediaEvent.customAttributes?.let {
                // Null values are dropped and the rest converted with toString, so a null value
                // removes its key from the event.
                AnalyticsMapper.mapToAnalyticsKeys(
                    properties = it,
                    isAd = playingAd,
                    addDefaults = startGenericPlayback)
                    .mapNotNull { (key, value) -> value?.let { key to it.toString() } }
                    .toMap()
            }
        }

        // track event in mParticle first
        var messages = if ((event as? MediaEvent)?.let { shouldSkipBaseEvent(it) } ?: false) null
        else super.logBaseEvent(event)
        //now handle/reject media specific events
        (event as? MediaEvent)?.let {
            // Names must match exactly; other names get only base logging. Most handlers return
            // quietly when the session or tracker for the id is missing.
            when (it.eventName) {
                "Media Session Start" -> sessionStart(it)
                "Play" -> handlePlay(it)
                "Pause" -> handlePause(it)
                "MUTE" -> setMute(true, it)
                "UNMUTE" -> setMute(false, it)
                "Ad Start" -> trackAdStart(it)
                "CLOSED_CAPTION_ON" -> setClosedCaptioning(true, it)
                "CLOSED_CAPTION_OFF" -> setClosedCaptioning(false, it)
                "MINIMIZE" -> setFullscreen(false, it)
                "MAXIMIZE" -> setFullscreen(true, it)
                "pictureInPictureChanged" -> handlePictureInPicture(
                    it.options?.customAttributes?.get("inPiP")?.let { value -> isPipEvent(value as String) } ?: false,
                    it)
                "lifecycleStop" -> handleLifecycleStop(it)
                "lifecycleStart" -> handleLifecycleStart(it)
                "Media Session End" -> endSession(it)
                "contentBoundaryChanged" -> handleContentBoundary(it)
                "Media Content End" -> pauseTracker(it.sessionId)
            }
        }
        // Null when shouldSkipBaseEvent held, otherwise the base kit's messages.
        return messages
    }

    /**
     * These events reach Adobe only through their handlers, not through base logging.
     */
    fun shouldSkipBaseEvent(event: MediaEvent): Boolean = AnalyticsMapper.isReplayPlay(event) ||
            event.eventName == "Media Session Start"||
            event.eventName == "Ad Start"

    fun isAdEvent(event: MediaEvent): Boolean {
        // Used before remapping to choose ad key mapping; only Ad Start has its own handler below.
        return event.eventName == "Ad Start" ||event.eventName == "Ad Break Start" || event.eventName == "Ad End" || event.eventName == "Ad Break End"
    }

    /**
     * Track an ad start for the event's ad
     */
    fun trackAdStart(event: MediaEvent) {
        // Without a tracker for the session no ad is tracked.
        val tracker = mediaTrackers[event.sessionId] ?: return

        val adInfo = mutableMapOf<String, Any>()
        val id = event.mediaAd?.id ?: "none"
        val position = event.mediaAd?.position?.toLong() ?: 1
        // Duration is taken as milliseconds: 30000 becomes 30.0 seconds. Missing fields fall back
        // to "none", position 1 and length 0.0.
        val length = event.mediaAd?.duration?.let { toSeconds(it) } ?: 0.0
        adInfo["a.media.ad.id"] = id
        adInfo["a.media.ad.podPosition"] = position
        adInfo["a.media.ad.length"] = length
        adInfo["a.media.ad.creativeId"] = event.mediaAd?.creative ?: "none"

        // Merge remaining attributes
        event.customAttributes?.let{
            // Custom attributes overwrite the a.media.ad keys above when names collide; all values
            // are sent as strings.
            adInfo.putAll(it)
        }

        tracker.trackEvent(
            Media.Event.AdStart,
            Media.createAdObject(event.mediaAd?.title ?: "none", id, position, length),
            adInfo.mapValues { it.value.toString() }
        )
    }

    /**
     * End a tracking session and release resources
     */
    fun endSession(event: MediaEvent) {
        val sessionId = event.sessionId ?: return
        // Only session state and its timer are dropped; the tracker stays in mediaTrackers, gets
        // no trackSessionEnd here, and is replaced on the next start for this id or ended in
        // onKitDestroy.
        sessions.remove(sessionId)?.let { cancelTimeout(it) }
    }

    /**
     * Initialize the kit
     */
    override fun onKitCreate(settings: Map<String, String?>, context: Context): MutableList<ReportingMessage> {
        // The inner kit is created first, with the same settings and context.
        innerKit.onKitCreate(settings, context)
        return super.onKitCreate(settings, context)
    }

    /**
     * Release resources
     */
    override fun onKitDestroy() {
        super.onKitDestroy()
        innerKit.onKitDestroy()

        // Each remaining tracker is ended, with its session's pending timer disposed first so it
        // does not fire after the maps are cleared.
        mediaTrackers.forEach { (sessionId, tracker) ->
            sessions[sessionId]?.let { cancelTimeout(it) }
            tracker.trackSessionEnd()
        }
        sessions.clear()
        mediaTrackers.clear()
    }

    fun pauseTracker(sessionId: String?) {
        // Only trackComplete is sent; the tracker session is not ended here. A null or unknown id
        // does nothing.
        mediaTrackers[sessionId]?.trackComplete()
    }

    /**
     * Restarts the same tracker on the event's content: end, start, then play, so the new content
     * begins playing. Used for replays and for content boundaries on active sessions.
     */
    fun updateTracker(event: MediaEvent) {
        val tracker = mediaTrackers[event.sessionId] ?: return
        tracker.trackSessionEnd()
        val mediaInfo = AnalyticsMapper.buildMediaInfo(event.mediaContent)
        tracker.trackSessionStart(mediaInfo, event.customAttributes?.mapValues { it.value.toString() })
        tracker.trackPlay()
    }

    fun cancelTimeout(session: TrackerSession) {
        session.sessionClearDisposable?.dispose()
        // Nulling matters: scheduleTimeout refuses to arm while a disposable is present.
        session.sessionClearDisposable = null
    }

    fun sendStateChange(state: Boolean, event: MediaEvent, stateName: String) {
        val tracker = mediaTrackers[event.sessionId] ?: return
        val stateObject = Media.createStateObject(stateName)

        // true starts the named state and false ends it; with no tracker the change is dropped.
        tracker.trackEvent(if (state) Media.Event.StateStart else Media.Event.StateEnd, stateObject, null)
    }

    fun setClosedCaptioning(state: Boolean, event: MediaEvent) {
        sendStateChange(state, event, "closedCaptioning")
    }

    fun setFullscreen(state: Boolean, event: MediaEvent) {
        sendStateChange(state, event, "fullscreen")
    }

    fun setInFocus(state: Boolean, event: MediaEvent) {
        sendStateChange(state, event, "inFocus")
    }

    fun setMute(state: Boolean, event: MediaEvent) {
        sendStateChange(state, event, "mute")
    }

    fun scheduleTimeout(session: TrackerSession, sessionId: String) {
        // Arms only when the session is out of view, not playing and has no timer yet; for
        // example, a pause while in view arms nothing until lifecycleStop follows.
        if (session.isInView || session.isPlaying ||
                session.sessionClearDisposable != null) {
            return
        }

        // After one minute on the main thread the tracker session is ended and isActive cleared,
        // so the next play-type event resumes it through handleResume. The disposable is not
        // cleared when it fires, so no new timer is armed until cancelTimeout runs.
        session.sessionClearDisposable = Observable.timer(1, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        mediaTrackers[sessionId]?.trackSessionEnd()
                        session.isActive = false
                    },
                    {
                        // Ignore timer errors
                    }
                )
    }

    /**
     * null stays null, which lets callers supply their own default.
     */
    fun toSeconds(ms: Long?): Double? {
        // Fractional seconds are kept: 1500 ms gives 1.5.
        return ms?.let { ms / 1000.0 }
    }

    companion object
}
