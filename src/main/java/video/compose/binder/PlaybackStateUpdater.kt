/*
 * A suspending callable that tells the player view model whether sticky playback is on, then asks
 * the binder to update playback for the source using the same view model, params, session tag and
 * item.
 */
package video.compose.binder

import app.cards2.ComponentData as CardComponentData
import component.ComponentHost as PlayerViewModel
import playback.StickyDisabled
import playback.StickyEnabled
import params.VideoPlayerParams as VideoComponentParams

class PlaybackStateUpdater(
    private val viewModel: PlayerViewModel,
    private val enabled: Boolean,
    private val binder: BaseComponentBinder,
    private val sourceId: String,
    private val params: VideoComponentParams,
    private val sessionTag: String,
    private val item: CardComponentData
) {
    suspend operator fun invoke() {
        // send is awaited before updatePlayback runs, so the sticky state is posted before the
        // playback update starts.
        viewModel.send(if (enabled) StickyEnabled else StickyDisabled)
        binder.updatePlayback(sourceId, params, viewModel, sessionTag, item)
    }
}
