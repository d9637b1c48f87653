package player

import component.ComponentHost
import ub.PlayerDependencies

/**
 * One inline player's graph: built per player id from the screen's [PlayerDependencies], it holds
 * the player feature whose host the video binders drive ([viewModel]).
 */
interface PlayerComponent {

    fun viewModel(): ComponentHost

    interface Builder {
        fun dependencies(dependencies: PlayerDependencies): Builder

        fun playerId(playerId: String): Builder

        fun build(): PlayerComponent
    }
}
