/*
 * Turns view-menu intents into menu results for the MVI loop, each wrapped as an observable by
 * CompletableToMaybe.toObservable. Only ApplyViewOption also reaches outside the screen,
 * dispatching an ApplyViewEvent through the courier.
 */
package app.menu

import app.events3.ApplyViewEvent

import app.mvi.Actor
import app.mvi.MviIntent
import app.mvi.MviResult

import app.viewmenu.ViewMenuIntent

import courier.Courier

import io.reactivex.Observable

import streams.CompletableToMaybe

class MenuActionProcessor(
    private val courier: Courier
) : Actor {
    override fun act(intent: MviIntent): Observable<out MviResult> {
        // The cast throws ClassCastException for any intent that is not a ViewMenuIntent, so this
        // actor must only receive menu intents.
        val menuIntent = intent as ViewMenuIntent
        return handleIntent(menuIntent)
    }

    private fun handleIntent(intent: ViewMenuIntent) =
        when (intent) {
            is ViewMenuIntent.LoadViewOptions -> CompletableToMaybe.toObservable(
                MenuResult.LoadViewOptions(
                    viewOptions = intent.viewOptions
                )
            )
            ViewMenuIntent.Close -> CompletableToMaybe.toObservable(
                MenuResult.UnchangedResult
            )
            is ViewMenuIntent.ApplyViewOption -> handleApplyViewOption(intent)
        }

    private fun handleApplyViewOption(intent: ViewMenuIntent.ApplyViewOption): Observable<out MviResult> {
        // The event is dispatched as soon as act runs, before anything subscribes to the returned
        // observable.
        courier.dispatch(ApplyViewEvent(intent.viewOption))
        return CompletableToMaybe.toObservable(
            MenuResult.ApplyViewOption(
                intent.viewOption
            )
        )
    }
}
