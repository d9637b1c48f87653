/*
 * Converts reduced personalization results into one-off view side effects. It casts the generic
 * MVI types to this feature's types first, then picks an effect by result type.
 */
package brivetia

import app.mvi.MviResult
import app.mvi.SideEffectFactory
import app.mvi.ViewState

class SideEffectMapper : SideEffectFactory {

    /**
     * The casts throw ClassCastException if a foreign result or view state ever reaches this
     * factory.
     */
    override fun createSideEffect(
        result: MviResult,
        currentViewState: ViewState,
        nextViewState: ViewState
    ) = mapResult(result as PersonalizationResult, currentViewState as EntityViewState, nextViewState as EntityViewState)

    private fun mapResult(
        result: PersonalizationResult,
        currentViewState: EntityViewState,
        nextViewState: EntityViewState
    ) = when (result) {
        is PersonalizationResult.ShareEntityResult -> ViewSideEffect.ShareEntityEffect(result.share, result.contentReference)
        is PersonalizationResult.NavigateResult -> ViewSideEffect.NavigateEffect(result.uri)
        PersonalizationResult.OpenSettingsPageResult -> ViewSideEffect.OpenSettingsPageEffect
        // Uses the state after reduction, so the scroll targets the section that is selected once
        // this result has been applied.
        PersonalizationResult.ScrollToTopResult -> toScrollSectionEffect(nextViewState)
        else -> null
    }

    private fun toScrollSectionEffect(state: EntityViewState): ViewSideEffect? {
        val tabState = state.tabState
        // Any tab state other than Loaded produces no scroll effect.
        if (tabState is EntityViewState.EntityTabState.Loaded) {
            // selectedId is used as a list index. With two sections, a selectedId of 3 or -1 gives
            // null and so no effect.
            val section = tabState.sections.getOrNull(tabState.selectedId)
            if (section != null) {
                return ViewSideEffect.ScrollSectionToTopEffect(section.id)
            }
        }

        return null
    }
}
