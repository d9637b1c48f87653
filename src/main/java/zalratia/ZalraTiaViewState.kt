package zalratia

import app.action.ComponentAction
import app.cards2.ComponentData
import personalization.PersonalizationResult

/**
 * What the entity layout screen's app bar and toast show: the page's content ([Content]) and the
 * message of the last action ([Toast]).
 */
sealed interface ZalraTiaViewState {

    sealed interface Content : ZalraTiaViewState {
        data object Loading : Content

        /** The page has loaded; [componentData] is its lead component, null when it has none. */
        data class Loaded(val componentData: ComponentData?) : Content
    }

    /** A message ([message], with its [args] put in) shown at the foot of the screen. */
    sealed class Toast : ZalraTiaViewState {
        abstract val message: String
        abstract val args: String

        /**
         * The outcome of the personalization [action] on [componentData], with its [result]
         * (confirmed or undoable).
         */
        data class Personalization(
            override val message: String,
            override val args: String,
            val result: PersonalizationResult,
            val action: ComponentAction,
            val componentData: ComponentData,
        ) : Toast()
    }
}
