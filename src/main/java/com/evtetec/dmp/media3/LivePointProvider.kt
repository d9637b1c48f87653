/*
 * Tracks whether playback is at the live edge by feeding playback session events into a state
 * machine and exposing the result as a Provider<Boolean>. A coroutine launched at construction
 * collects the event flow and maps each relevant session event to a state machine Event through
 * the helper methods. get() only reads the current state. Timeline progress on a live timeline
 * moves Unknown to Live, and pause, rebuffering or seek move Live to NotLive. A seek to live
 * followed by playing returns to Live, and events with no transition defined for the current state
 * leave it unchanged.
 */
package com.evtetec.dmp.media3

import androidx.annotation.VisibleForTesting
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.TimelineType
import javax.inject.Provider
import com.tinder.StateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collection starts in the constructor and runs as long as the given scope does, so state is
 * tracked only for that lifetime.
 */
internal class LivePointProvider(
    scope: CoroutineScope,
    events: Flow<PlaybackSessionEvent>,
    initialState: State = State.Unknown,
) : Provider<Boolean> {
    // Playback counts as live while at the live edge or while seeking back to it.
    override fun get(): Boolean = stateMachine.state == State.Live || stateMachine.state == State.SeekingToLive

    internal sealed class State {
        object Unknown : State()

        object Live : State()

        object NotLive : State()

        object SeekingToLive : State()
    }

    sealed class Event {
        object Pause : Event()

        object Seek : Event()

        object Buffering : Event()

        object Playing : Event()

        object LiveMedia : Event()

        object SeekToLive : Event()
    }

    sealed class SideEffect

    // Pausing, buffering or seeking leaves the live edge; only an explicit seek to live returns to it.
    @VisibleForTesting
    val stateMachine = StateMachine.create<State, Event, SideEffect> {
        initialState(initialState)

        // Unknown leaves only on LiveMedia, so pausing or seeking before any live timeline arrives
        // keeps get() false.
        state<State.Unknown> {
            on<Event.LiveMedia> { transitionTo(State.Live) }
        }

        // NotLive ignores Playing: Live, then Pause, then Playing stays NotLive until a SeekToLive
        // arrives.
        state<State.NotLive> {
            on<Event.SeekToLive> { transitionTo(State.SeekingToLive) }
        }

        // Only Playing ends this state, and until then get() already reports live.
        state<State.SeekingToLive> {
            on<Event.Playing> { transitionTo(State.Live) }
        }

        state<State.Live> {
            on<Event.Pause> { transitionTo(State.NotLive) }
            on<Event.Buffering> { transitionTo(State.NotLive) }
            on<Event.Seek> { transitionTo(State.NotLive) }
        }
    }

    init {
        scope.launch {
            events.collect {
                onEvent(it)
            }
        }
    }

    private fun onEvent(event: PlaybackSessionEvent) {
        when (event) {
            is PlaybackSessionEvent.PlaybackSessionStateChangedEvent -> {
                // Other session states map to no event and do not change the state.
                when (event.newState) {
                    PlaybackSessionState.Playing -> playing()
                    PlaybackSessionState.Paused -> paused()
                    PlaybackSessionState.Rebuffering -> buffering()
                    else -> Unit
                }
            }
            is PlaybackSessionEvent.TimelineProgressEvent -> {
                // Any timeline type other than these two sends no event, so it never moves the
                // machine out of Unknown.
                if (event.timeline.type == TimelineType.LiveSlide ||
                    event.timeline.type == TimelineType.LiveComplete
                ) {
                    liveMedia()
                }
            }
            is PlaybackSessionEvent.InternalPlaybackSessionEvent.SeekEvent -> seek()
            is PlaybackSessionEvent.InternalPlaybackSessionEvent.SeekToLiveEvent -> seekToLive()
            else -> Unit
        }
    }

    @VisibleForTesting
    fun playing() {
        stateMachine.transition(Event.Playing)
    }

    @VisibleForTesting
    fun paused() {
        stateMachine.transition(Event.Pause)
    }

    @VisibleForTesting
    fun buffering() {
        stateMachine.transition(Event.Buffering)
    }

    @VisibleForTesting
    fun liveMedia() {
        stateMachine.transition(Event.LiveMedia)
    }

    @VisibleForTesting
    fun seek() {
        stateMachine.transition(Event.Seek)
    }

    @VisibleForTesting
    fun seekToLive() {
        stateMachine.transition(Event.SeekToLive)
    }
}
