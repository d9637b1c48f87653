/*
 * A callable that holds an item, its card action, player params and view model, and runs the
 * binder's syncViewState with those exact values each time it is invoked.
 */
package video.compose.binder

import app.cards2.ComponentData as CardComponentData
import app.cards2.ComponentAction as CardViewModel
import component.ComponentHost as PlayerViewModel
import params.VideoPlayerParams as VideoComponentParams

class ViewStateSyncer(private val binder: BaseComponentBinder,
                       private val item: CardComponentData, private val action: CardViewModel,
                       private val params: VideoComponentParams, private val viewModel: PlayerViewModel) {
    operator fun invoke() {
        binder.syncViewState(item, action, params, viewModel)
    }
}
