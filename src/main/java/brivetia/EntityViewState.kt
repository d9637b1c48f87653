package brivetia

import app.action.ComponentAction
import app.action.ComponentLifecycle
import app.cards2.ComponentData
import app.layout.ComponentEvent
import app.layout.Section
import app.mvi.ViewState
import app.zalratia.ArgumentsHolder

/**
 * What a layout screen (app.zalratia.LayoutAssembly) shows: the layout it was opened for, whether
 * the layout has loaded ([status]), its lead and sections ([tabState]), its title, the toast of the
 * last personalization action and the download dialog.
 */
data class EntityViewState(
    val layoutIdentifier: ArgumentsHolder,
    val status: Status,
    val tabState: EntityTabState = EntityTabState.Loading,
    val title: String? = null,
    val toast: Content? = null,
    val dialog: EntityDialogState = EntityDialogState.Hidden,
) : ViewState {

    /**
     * Default until the layout has been loaded once, Loaded from then on.
     */
    sealed interface Status {
        data object Default : Status
        data object Loaded : Status
    }

    /**
     * The page below the app bar: loading, failed, or the layout's lead component ([data], null when
     * the layout has none) and its [sections], of which the one at [selectedId] is shown.
     */
    sealed interface EntityTabState {
        data object Loading : EntityTabState
        data object Error : EntityTabState
        data class Loaded(
            val type: ComponentEvent.Kind,
            val data: ComponentData?,
            val sections: List<Section>,
            val selectedId: Int = 0,
        ) : EntityTabState
    }

    /**
     * A toast's content: the outcome of a personalization [action] (bookmark, follow, download ...)
     * on [componentData].
     */
    sealed interface Content {
        data class Personalization(
            val action: ComponentAction,
            val lifecycle: ComponentLifecycle,
            val componentData: ComponentData,
        ) : Content
    }

    /**
     * The download dialog: shown for the component in [Active.data], or hidden.
     */
    sealed interface EntityDialogState {
        data object Hidden : EntityDialogState
        data class Active(val data: ComponentData) : EntityDialogState
    }
}
