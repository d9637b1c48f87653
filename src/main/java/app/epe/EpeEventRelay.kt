package app.epe

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import playerevent.PlayerAction

/**
 * Carries the extended player's playback events ([EpeEvent]) to its screen, one relay per screen
 * (app.di.factory2.ExtendedPlayerModule.createEpeRelay). Events sent before a subscriber comes are
 * not replayed. The screen's player parts also [post] their [PlayerAction]s here and [observe] the
 * ones they follow (cast.playback.CastPlaylistController).
 */
class EpeEventRelay {

    private val relay = PublishRelay.create<EpeEvent>()

    fun events(): Observable<EpeEvent> = relay

    fun publish(event: EpeEvent) = relay.accept(event)

    private val actions = PublishRelay.create<PlayerAction>()

    fun post(action: PlayerAction) = actions.accept(action)

    fun <T : PlayerAction> observe(type: Class<T>): Observable<T> = actions.ofType(type)
}
