package app.player.feature

import component.BaseComponent
import component.ComponentHost

/**
 * A player feature's view model: a [BaseComponent] that changes the feature's view state through
 * its [stateHolder], the host it is attached to.
 */
abstract class BaseViewModel : BaseComponent() {
    fun stateHolder(): ComponentHost = host()
}
