package zq

import app.audio.MuteService
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag
import component.BaseComponent
import component.ComponentHost
import component.FeatureStateModifier
import context.PlayerContext
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign

/**
 * The player's mute state under [KEY]: taken from the player when it starts drawing, and cleared
 * when this player's content goes to the picture-in-picture window ([mediaIdSource] names the
 * media shown there), which plays with sound. [tracker] and [playerRepository] are the
 * interaction context and the app's mute setting that the feature reports to.
 */
class MuteController(
    val tracker: PlayerContext,
    val playerRepository: MuteService?,
    private val mediaIdSource: Observable<String>,
) : BaseComponent() {

    override fun attach(parent: ComponentHost) {
        super.attach(parent)
        disposables() += mediaIdSource
            .filter { it.isNotEmpty() && it == host().currentContentId() }
            .subscribe { host().update(FeatureStateModifier(KEY, false)) }
    }

    override fun handleEvent(event: StickyTag) {
        if (event is PlayerEvents.SurfaceAttached) {
            host().update(FeatureStateModifier(KEY, event.player.isMuted))
        }
    }

    companion object {
        const val KEY = "base.muted"
    }
}
