package app.content

import app.core.ViewEvent
import app.events3.ApplyViewEvent
import app.mvi.MviIntent
import app.zalratia.ZalraTiaDependencies
import brivetia.PersonalizationIntent
import io.reactivex.Observable
import screen.ComponentEvent

/**
 * How a section's list is shown: as a list or as a grid (a section's display option).
 */
enum class ThemeColorSpec {
    LIST,
    GRID,
    ;

    companion object {
        /**
         * A display option applied on the layout screen ([ApplyViewEvent]) reloads the layout in
         * place, so its sections are drawn again as chosen; other view events ask for nothing.
         */
        fun from(dependencies: ZalraTiaDependencies, event: ViewEvent): Observable<MviIntent> =
            if (event is ApplyViewEvent) {
                Observable.just(PersonalizationIntent.SilentLoadLayout(ComponentEvent.Reload(dependencies.arguments.layoutIdentifier)))
            } else {
                Observable.empty()
            }
    }
}
