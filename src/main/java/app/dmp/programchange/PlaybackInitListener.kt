package app.dmp.programchange

import com.evtetec.dmp.PlaybackService
import com.evtetec.dmp.PlaybackServiceEvent
import com.evtetec.dmp.PlaybackServiceListener
import com.evtetec.dmp.PlaybackServiceState
import io.reactivex.SingleEmitter

/**
 * Listener for PlaybackService initialization events.
 *
 * Bridges the PlaybackService event system to the single's emitter and
 * unsubscribes once initialization has completed or failed.
 *
 * @param emitter Emitter of the [io.reactivex.Single] subscriber.
 * @param service The [PlaybackService] being initialized.
 */
internal class PlaybackInitListener(
    private val emitter: SingleEmitter<PlaybackService>,
    private val service: PlaybackService
) : PlaybackServiceListener {
    override fun onEvent(event: PlaybackServiceEvent) {
        // Events that are not state changes are ignored.
        val stateEvent = event as? PlaybackServiceEvent.PlaybackServiceStateEvent ?: return
        // Intermediate states are ignored, and the Single stays pending until Initialized or
        // Failed arrives.
        when (stateEvent.newState) {
            PlaybackServiceState.Initialized -> {
                // The listener emits first and then unsubscribes itself, so only the first
                // terminal state reaches the emitter.
                emitter.onSuccess(service)
                service.unsubscribe(this)
            }

            PlaybackServiceState.Failed -> {
                // The Failed state carries no cause, so a generic RuntimeException is emitted.
                emitter.onError(RuntimeException("Playback Service initialization failed"))
                service.unsubscribe(this)
            }

            else -> Unit
        }
    }
}
