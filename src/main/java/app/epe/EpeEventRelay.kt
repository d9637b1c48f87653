package app.epe

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Carries the extended player's playback events ([EpeEvent]) to its screen, one relay per screen
 * (app.di.factory2.ExtendedPlayerModule.createEpeRelay). Events sent before a subscriber comes are
 * not replayed.
 */
class EpeEventRelay {

    private val relay = PublishRelay.create<EpeEvent>()

    fun events(): Observable<EpeEvent> = relay

    fun publish(event: EpeEvent) = relay.accept(event)
}
