/*
 * A callable that reads the integer State when it is invoked, not when it is built, and passes
 * that value and the view model to the binder's applyViewState.
 */
package video.compose.binder

import androidx.compose.runtime.State
import component.ComponentHost as PlayerViewModel

class PlayerBindingUpdater(private val binder: BaseComponentBinder,
                            private val viewModel: PlayerViewModel, private val state: State<Int>) {
    operator fun invoke() {
        binder.applyViewState(state.value, viewModel)
    }
}
