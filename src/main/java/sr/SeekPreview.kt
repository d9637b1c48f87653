package sr

import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag
import component.BaseComponent
import viewstate.CoreComponent

/** Whether the seek bar can show preview thumbnails: only while a player with thumbnails draws ([KEY]). */
class SeekPreview : BaseComponent() {

    override fun handleEvent(event: StickyTag) {
        when (event) {
            is PlayerEvents.SurfaceAttached ->
                host().update(CoreComponent(KEY, event.player.thumbnailManager != null))
            PlayerEvents.SurfaceDetached -> host().update(CoreComponent(KEY, false))
            else -> Unit
        }
    }

    companion object {
        const val KEY = "base.seekPreview"
    }
}
