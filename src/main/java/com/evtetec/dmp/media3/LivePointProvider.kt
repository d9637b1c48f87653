package com.evtetec.dmp.media3

import androidx.annotation.VisibleForTesting
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.TimelineType
import javax.inject.Provider
import ka0.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * get() only reads the current state, which changes only through the events collected in init or
 * the hooks below.
 */
internal class LivePointProvider(
    scope: CoroutineScope,
    events: Flow<PlaybackSessionEvent>,
    initialState: State = State.Unknown,
) : Provider<Boolean> {
    // Playback counts as live while at the live edge or while seeking back to it.
    override fun get(): Boolean = stateMachine.b() == State.Live || stateMachine.b() == State.SeekingToLive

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
    val stateMachine = a_2.c.b<State, Event, SideEffect> {
        b(initialState)

        c<State.Unknown> {
            b<Event.LiveMedia> { d(State.Live) }
        }

        c<State.NotLive> {
            b<Event.SeekToLive> { d(State.SeekingToLive) }
        }

        c<State.SeekingToLive> {
            b<Event.Playing> { d(State.Live) }
        }

        c<State.Live> {
            b<Event.Pause> { d(State.NotLive) }
            b<Event.Buffering> { d(State.NotLive) }
            b<Event.Seek> { d(State.NotLive) }
        }
    }

    init {
        // Collection runs in the given scope, so state updates stop once that scope is cancelled.
        scope.launch {
            events.collect {
                onEvent(it)
            }
        }
    }

    private fun onEvent(event: PlaybackSessionEvent) {
        when (event) {
            is PlaybackSessionEvent.PlaybackSessionStateChangedEvent -> {
                // Only Playing, Paused and Rebuffering are mapped; any other session state sends
                // no event and leaves the state as it is.
                when (event.newState) {
                    PlaybackSessionState.Playing -> playing()
                    PlaybackSessionState.Paused -> paused()
                    PlaybackSessionState.Rebuffering -> buffering()
                    else -> Unit
                }
            }
            is PlaybackSessionEvent.TimelineProgressEvent -> {
                // Progress on any other timeline type sends nothing, so media that never reports
                // LiveSlide or LiveComplete never raises LiveMedia.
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

    /**
     * These hooks send the same events onEvent does, so tests can drive the states without
     * building a flow.
     */
    @VisibleForTesting
    fun playing() {
        stateMachine.g(Event.Playing)
    }

    @VisibleForTesting
    fun paused() {
        stateMachine.g(Event.Pause)
    }

    @VisibleForTesting
    fun buffering() {
        stateMachine.g(Event.Buffering)
    }

    @VisibleForTesting
    fun liveMedia() {
        stateMachine.g(Event.LiveMedia)
    }

    @VisibleForTesting
    fun seek() {
        stateMachine.g(Event.Seek)
    }

    @VisibleForTesting
    fun seekToLive() {
        stateMachine.g(Event.SeekToLive)
    }
}
