package brivetia

import app.cards2.ComponentData
import app.layout.ComponentEvent
import app.layout.Section
import app.mvi.ViewState
import app.zalratia.ArgumentsHolder
import zalratia.ZalraTiaViewState

/**
 * What a layout screen (app.zalratia.LayoutAssembly) shows: the layout it was opened for, whether
 * the layout has loaded ([status]), its lead and sections ([tabState]), its title and the toast of
 * the last personalization action.
 */
data class EntityViewState(
    val layoutIdentifier: ArgumentsHolder,
    val status: Status,
    val tabState: EntityTabState = EntityTabState.Loading,
    val title: String? = null,
    val toast: ZalraTiaViewState.Toast? = null,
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
     * the layout has none) and its [sections], of which the one at [selectedId] is shown, and the
     * [alert] over them (the download dialog).
     */
    sealed interface EntityTabState {
        data object Loading : EntityTabState
        data object Error : EntityTabState
        data class Loaded(
            val type: ComponentEvent.Kind,
            val data: ComponentData?,
            val sections: List<Section>,
            val selectedId: Int = 0,
            val alert: EntityDialogState = EntityDialogState.Hidden,
        ) : EntityTabState
    }

    /**
     * The download dialog: shown for the component in [Active.data], or hidden.
     */
    sealed interface EntityDialogState {
        data object Hidden : EntityDialogState
        data class Active(val data: ComponentData) : EntityDialogState
    }
}
