package tb

import app.events4.EventPublisher
import app.events4.PictureInPictureModeChanged
import component.BaseComponent
import component.ComponentHost
import component.FeatureStateModifier
import io.reactivex.rxkotlin.plusAssign

/**
 * Follows the screen's system events for the player while attached: whether the screen is in
 * picture-in-picture is kept in the view state under [KEY] (the player shows no controls there).
 */
class EventTracker(private val systemEventRelay: EventPublisher) : BaseComponent() {

    override fun attach(parent: ComponentHost) {
        super.attach(parent)
        disposables() += systemEventRelay.observe(PictureInPictureModeChanged::class.java)
            .subscribe { host().update(FeatureStateModifier(KEY, it.pipState.isInPip())) }
    }

    companion object {
        const val KEY = "base.pictureInPicture"
    }
}
