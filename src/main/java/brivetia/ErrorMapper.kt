/*
 * Turns a failed personalization stream into results instead of an error. The stream yields a
 * state update for the action, then an error toast that carries the throwable.
 */
package brivetia

import app.cards2.ComponentData
import gv.DownloadStateResult.DownloadStateValue
import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.action.ComponentAction
import app.action.ComponentLifecycle

/**
 * Action, state and component are fixed at construction, so one instance serves a single action's
 * stream.
 */
class ErrorMapper(
    private val action: ComponentAction,
    private val state: DownloadStateValue,
    private val componentData: ComponentData
) : (Throwable) -> ObservableSource<PersonalizationResult> {

    override fun invoke(throwable: Throwable) = mapError(throwable)

    private fun mapError(throwable: Throwable): ObservableSource<PersonalizationResult> {
        // Emits exactly two items in this order: the update with the state given at construction
        // comes first, then the toast wrapping the throwable in ComponentLifecycle.Error. The
        // throwable is never rethrown.
        return Observable.just<PersonalizationResult>(
                PersonalizationResult.PersonalizationUpdateResult(action, state),
                PersonalizationResult.PersonalizationToastResult(action, ComponentLifecycle.Error(throwable), componentData)
        )
    }
}
