package sr

import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag
import component.BaseComponent
import component.FeatureStateModifier

/** Whether the seek bar can show preview thumbnails: only while a player with thumbnails draws ([KEY]). */
class SeekPreview : BaseComponent() {

    override fun handleEvent(event: StickyTag) {
        when (event) {
            is PlayerEvents.SurfaceAttached ->
                host().update(FeatureStateModifier(KEY, event.player.thumbnailManager != null))
            PlayerEvents.SurfaceDetached -> host().update(FeatureStateModifier(KEY, false))
            else -> Unit
        }
    }

    companion object {
        const val KEY = "base.seekPreview"
    }
}
