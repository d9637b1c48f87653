/*
 * Links SIMID messages and the playback session in both directions. Text arriving through
 * sendSIMID is parsed, and its creative id is remembered. A pause or play request from that
 * creative becomes a user pause or resume. In the other direction, a collector started in init
 * watches session state changes and posts encoded play or pause media messages to every subscribed
 * listener. creativeId and messageId are the state these two paths share.
 */
package com.evtetec.dmp.internal.simid

import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.internal.sgai.SgaiEvent
import com.jalnovo.sdk.pqoe.models.PlaybackPausedCause
import com.jalnovo.sdk.pqoe.models.PlaybackResumedCause
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import simid.SimidListener
import simid.SimidSubscription
import simid.message.Message
import simid.message.PauseMediaMessage
import simid.message.PlayMediaMessage
import simid.message.RequestPauseCreativeMessage
import simid.message.RequestPlayCreativeMessage
import simid.message.SimidProvider
import simid.message.encodeMessage

/**
 * The SIMID link between an interactive ad's creative and [playbackSession]: a creative's request
 * to pause or play pauses or resumes the session (for the user), and the session's pauses and plays
 * are sent to the subscribed listeners as SIMID media messages, addressed to the creative that last
 * wrote.
 */
internal class DefaultSIMIDProvider(
    private val playbackSession: PlaybackSession,
    scope: CoroutineScope,
    @Suppress("unused") private val sgaiEventFlow: MutableSharedFlow<SgaiEvent>,
    events: Flow<PlaybackSessionEvent>,
) : SimidProvider {

    private val listeners = CopyOnWriteArrayList<SimidListener>()
    /**
     * Each incoming message overwrites this value, so outgoing media messages are addressed to the
     * most recent sender.
     */
    private var creativeId = ""
    /**
     * The counter is pre-incremented for each outgoing message, so ids start at 1 and rise by one
     * per post.
     */
    private var messageId = 0uL

    init {
        scope.launch {
            events.filterIsInstance<PlaybackSessionEvent.PlaybackSessionStateChangedEvent>().collect { event ->
                val now = System.currentTimeMillis().toULong()
                // Only the Playing and Paused states produce a message. The timestamp is
                // wall-clock milliseconds.
                when (event.newState) {
                    PlaybackSessionState.Playing -> post(PlayMediaMessage(creativeId, ++messageId, now))
                    PlaybackSessionState.Paused -> post(PauseMediaMessage(creativeId, ++messageId, now))
                    else -> Unit
                }
            }
        }
    }

    private fun post(message: Message) {
        val text = message.encodeMessage()
        // Every listener receives the same encoded string. CopyOnWriteArrayList lets
        // subscribeSIMID add listeners while a post is iterating.
        listeners.forEach { it.onSIMID(text) }
    }

    override fun sendSIMID(message: String) {
        val received = Message.fromString(message)
        // The creative id is stored before dispatch, for every message type, including ones that
        // trigger no action.
        creativeId = received.creativeId
        when (received) {
            is RequestPauseCreativeMessage -> playbackSession.pause(PlaybackPausedCause.user)
            is RequestPlayCreativeMessage -> playbackSession.resume(PlaybackResumedCause.user)
            else -> Unit
        }
    }

    override fun subscribeSIMID(listener: SimidListener): SimidSubscription {
        listeners.add(listener)
        return object : SimidSubscription {}
    }
}
