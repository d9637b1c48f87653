package app.player.state

import app.player.sticky.StickyTag
import component.ComponentHost
import component.PlayerComponent
import qa0.q

/**
 * Holds no host state and passes every event to the subject.
 */
internal class EventSubjectForwarder(private val eventSubject: q<StickyTag>) : PlayerComponent {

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
