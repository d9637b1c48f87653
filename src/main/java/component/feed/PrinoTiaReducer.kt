/*
 * Turns MVI results into side effects for the feed screen. Action and component results go through
 * componentActionMapper with the next view state. Toast and download results pass straight
 * through. A click on a component target looks up that component in the current view state's
 * loaded feed and emits its updates. Any other result produces no effect.
 */
package component.feed

import component.ComponentActionMapper
import feedaction.FeedAction
import app.mvi.MviResult
import app.mvi.SideEffect
import app.mvi.SideEffectFactory
import app.mvi.ViewState
import lookup.ComponentLookup.castOrNull

class PrinoTiaReducer(val componentActionMapper: ComponentActionMapper) : SideEffectFactory {

    /**
     * The casts throw ClassCastException if the store passes other result or view-state types.
     */
    override fun createSideEffect(
        result: MviResult,
        currentViewState: ViewState,
        nextViewState: ViewState
    ): SideEffect? = mapResult(
        result as PrinoTiaResult,
        currentViewState as PrinoTiaViewState,
        nextViewState as PrinoTiaViewState
    )

    fun mapResult(
        result: PrinoTiaResult,
        currentViewState: PrinoTiaViewState,
        nextViewState: PrinoTiaViewState
    ): PrinoTiaEffect? = when (result) {
        is PrinoTiaResult.ActionResult -> {
            PrinoTiaEffect.ActionEffect(
                action = componentActionMapper.mapAction(result.action, nextViewState),
                viewState = nextViewState
            )
        }

        is PrinoTiaResult.ComponentResult -> {
            PrinoTiaEffect.ComponentEffect(
                componentUpdate = componentActionMapper.mapComponent(result.component, nextViewState),
                viewState = nextViewState
            )
        }

        is PrinoTiaResult.ToastResult -> PrinoTiaEffect.ToastEffect(result.toast)
        is PrinoTiaResult.DownloadResult -> PrinoTiaEffect.DownloadEffect(result.download, result.state)

        is PrinoTiaResult.ClickResult -> {
            // Click handling reads the current view state, not the next one, to find the target
            // component.
            buildComponentEffect(
                result,
                currentViewState
            )
        }

        else -> null
    }

    fun buildComponentEffect(
        result: PrinoTiaResult.ClickResult,
        currentViewState: PrinoTiaViewState
    ): PrinoTiaEffect? {
        // Yields null when the action is not a ComponentTarget, when the state is not Loaded with
        // a LoadedFeed, when no block has the target id, or when that block has no updates.
        val feedAction = castOrNull(result.action, FeedAction.ComponentTarget::class) ?: return null
        val loadedState = castOrNull(currentViewState.variant, PrinoTiaViewState.FeedState.Loaded::class)
        val feedState = castOrNull(loadedState?.feed, Feed.LoadedFeed::class) ?: return null

        val component = findComponentById(feedState.components, feedAction.targetId)

        val updates = component?.block?.updates ?: return null

        return PrinoTiaEffect.UpdatesEffect(updates)
    }
}
