package y0

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/** What the feed under the extended player reports to the player's screen. */
sealed interface ExtendedPlayerEvent {
    /** The feed has loaded; [videoIds] are the ids of its videos, in feed order. */
    data class FeedLoaded(val videoIds: List<String>) : ExtendedPlayerEvent
}

/**
 * Carries [ExtendedPlayerEvent]s from the extended player's feed to its screen, one relay per
 * screen. Events sent before a subscriber comes are not replayed.
 */
class ExtendedPlayerEventRelay {

    private val relay = PublishRelay.create<ExtendedPlayerEvent>()

    fun events(): Observable<ExtendedPlayerEvent> = relay

    fun publish(event: ExtendedPlayerEvent) = relay.accept(event)
}
