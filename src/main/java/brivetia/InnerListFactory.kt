package brivetia

import app.action.ComponentAction
import app.action.ComponentLifecycle
import app.entity.lead.ZalraTiaContext
import app.mvi.MviResult
import app.mvi.ViewState
import app.mvi.ViewStateFactory
import brivetia.EntityViewState.EntityDialogState
import brivetia.EntityViewState.EntityTabState
import zalratia.ZalraTiaViewState
import personalization.PersonalizationResult as ToastResult

/**
 * The reducer of a layout screen: folds each PersonalizationResult of BriveTiaProcessor into the
 * screen's EntityViewState, and keeps the screen's context ([contextBuilder], read by the
 * screen's courier for analytics) on the new state and the selected section. A toast's message is
 * the one [messageFunction] gives for the action and where it stands.
 */
class InnerListFactory(
    private val contextBuilder: ZalraTiaContext.Builder,
    private val messageFunction: (ComponentAction, ComponentLifecycle) -> String?,
) : ViewStateFactory {

    /**
     * Throws ClassCastException unless the state is an EntityViewState and the result a
     * PersonalizationResult.
     */
    override fun reduce(currentViewState: ViewState, result: MviResult): ViewState =
        reduce(currentViewState as EntityViewState, result as PersonalizationResult).also { state ->
            contextBuilder.setViewState(state)
        }

    private fun reduce(state: EntityViewState, result: PersonalizationResult): EntityViewState =
        when (result) {
            PersonalizationResult.LoadingResult -> state.copy(tabState = EntityTabState.Loading)
            PersonalizationResult.ErrorResult -> state.copy(tabState = EntityTabState.Error)
            // A reload keeps the section the user selected while it still exists.
            is PersonalizationResult.InitializeResult -> state.copy(
                layoutIdentifier = result.layoutIdentifier,
                status = EntityViewState.Status.Loaded,
                tabState = EntityTabState.Loaded(
                    result.type,
                    result.lead,
                    result.sections,
                    (state.tabState as? EntityTabState.Loaded)?.selectedId
                        ?.takeIf { it in result.sections.indices } ?: 0,
                ),
            )
            is PersonalizationResult.SectionSelectedByIndexResult -> selectSection(state, result.whichIndex)
            is PersonalizationResult.SectionSelectedByIdResult -> selectSection(
                state,
                (state.tabState as? EntityTabState.Loaded)?.sections?.indexOfFirst { it.id == result.sectionId } ?: -1,
            )
            // Each update is stored on the lead component under its action's personalization key.
            is PersonalizationResult.PersonalizationUpdateResult -> {
                val tabState = state.tabState
                val lead = (tabState as? EntityTabState.Loaded)?.data
                if (lead == null) {
                    state
                } else {
                    val updates = result.updates.entries.associate { (action, value) -> action.personalizationKey to value }
                    state.copy(tabState = tabState.copy(data = ZalraTiaPersonalization.withPersonalization(lead, updates)))
                }
            }
            is PersonalizationResult.PersonalizationToastResult -> state.copy(
                toast = ZalraTiaViewState.Toast.Personalization(
                    messageFunction(result.action, result.actionLifeCycle).orEmpty(),
                    "",
                    // A completed action can be undone; a failed one only tells of it.
                    when (result.actionLifeCycle) {
                        ComponentLifecycle.Completed -> ToastResult.Undoable
                        ComponentLifecycle.Started -> ToastResult.Confirmed
                        is ComponentLifecycle.Error -> ToastResult.Failed
                    },
                    result.action,
                    result.componentData,
                ),
            )
            PersonalizationResult.DismissToastResult -> state.copy(toast = null)
            is PersonalizationResult.DownloadDialogShowResult -> withAlert(state, EntityDialogState.Active(result.componentData))
            PersonalizationResult.DownloadDialogHideResult -> withAlert(state, EntityDialogState.Hidden)
            // The rest are side effects (SideEffectMapper) or leave the page as it is.
            else -> state
        }

    // The dialog stands over a loaded page only.
    private fun withAlert(state: EntityViewState, alert: EntityDialogState): EntityViewState =
        (state.tabState as? EntityTabState.Loaded)?.let { state.copy(tabState = it.copy(alert = alert)) } ?: state

    /**
     * An index outside the sections, or a layout not yet loaded, leaves the state unchanged.
     */
    private fun selectSection(state: EntityViewState, index: Int): EntityViewState {
        val tabState = state.tabState as? EntityTabState.Loaded ?: return state
        val section = tabState.sections.getOrNull(index) ?: return state
        contextBuilder.setTabSelected(section.id)
        return state.copy(tabState = tabState.copy(selectedId = index))
    }
}
