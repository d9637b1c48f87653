package or

import app.metadata.MediaMetadataRepository
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag
import component.BaseComponent
import component.FeatureStateModifier
import context.PlayerContext
import io.reactivex.disposables.SerialDisposable

/**
 * Loads the metadata of each content the player is given from [mediaMetadataRepository] and keeps
 * it under [KEY] (the title, description and the like the player shows); a failed load leaves none.
 * [interactionTracker] is the interaction context the metadata describes.
 */
class MetadataSource(
    private val mediaMetadataRepository: MediaMetadataRepository,
    val interactionTracker: PlayerContext,
) : BaseComponent() {
    private val load = SerialDisposable()

    override fun handleEvent(event: StickyTag) {
        if (event is PlayerEvents.ContentInfo) {
            load.set(
                mediaMetadataRepository.fetchVideo(event.contentId).subscribe(
                    { host().update(FeatureStateModifier(KEY, it)) },
                    { host().update(FeatureStateModifier(KEY, null)) }
                )
            )
        }
    }

    override fun onCleared() {
        load.set(null)
    }

    companion object {
        const val KEY = "base.metadata"
    }
}
