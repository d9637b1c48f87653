package yr

import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag
import app.saved.SaveMediaService
import component.BaseComponent
import component.FeatureStateModifier

/**
 * The player's save button: for each content loaded, the id that [saveMediaService] saves is kept
 * under [KEY] (none when [options] hide the button).
 */
class SaveMediaPlayer(
    val saveMediaService: SaveMediaService,
    private val options: SaveMediaOptions,
) : BaseComponent() {

    override fun handleEvent(event: StickyTag) {
        if (event is PlayerEvents.ContentInfo) {
            host().update(FeatureStateModifier(KEY, event.contentId.takeIf { options.showButton }))
        }
    }

    companion object {
        const val KEY = "base.saveMedia"
    }
}
