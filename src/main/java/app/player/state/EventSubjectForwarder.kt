/*
 * A player component that passes each event it receives straight to the given observer; attach and
 * detach do nothing, so it keeps no host reference.
 */
package app.player.state

import app.player.sticky.StickyTag
import component.ComponentHost
import component.PlayerComponent
import io.reactivex.Observer

internal class EventSubjectForwarder(private val eventSubject: Observer<StickyTag>) : PlayerComponent {

    override fun attach(parent: ComponentHost) {
        // no-op
    }

    override fun detach() {
        // no-op
    }

    override fun onEvent(event: StickyTag) {
        eventSubject.onNext(event)
    }
}
