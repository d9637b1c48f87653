package tr

import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag
import component.BaseComponent
import component.FeatureStateModifier
import io.reactivex.disposables.SerialDisposable
import quality.Bitrate

/**
 * Follows the stream quality the player has selected (in kbps) while a player draws on the
 * surface, and keeps it under [KEY] for the quality menu.
 */
class TrackSelector : BaseComponent() {
    private val quality = SerialDisposable()

    override fun handleEvent(event: StickyTag) {
        when (event) {
            is PlayerEvents.SurfaceAttached -> quality.set(
                event.player.streamQualityObservable(Bitrate.KBPS)
                    .subscribe { host().update(FeatureStateModifier(KEY, it)) }
            )
            PlayerEvents.SurfaceDetached -> quality.set(null)
            else -> Unit
        }
    }

    override fun onCleared() {
        quality.set(null)
    }

    companion object {
        const val KEY = "base.streamQuality"
    }
}
