package app.di7

import android.app.Activity
import app.di4.InitialIntents
import app.di4.MviModule
import app.events4.BackEvent
import app.events4.EventPublisher
import app.events4.NavigateUp
import app.mvi.EffectHandler
import app.page.intent.PageIntent
import cu.ChildViewModelProvider
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.Observable
import rx.ChildViewModelEffectHandler

class RelayModule : MviModule(), InitialIntents {
    /**
     * Back presses and up presses both become PageIntent.Idle, so either gesture closes the page the
     * same way.
     */
    @Provides
    @IntoSet
    fun mapBackPressEvents(relay: EventPublisher): Observable<PageIntent> =
        relay.observe(BackEvent::class.java).map { PageIntent.Idle }

    @Provides
    @IntoSet
    fun mapSwipeEvents(relay: EventPublisher): Observable<PageIntent> =
        relay.observe(NavigateUp::class.java).map { PageIntent.Idle }

    /**
     * Contributes PageIntent.Initialize into the set as the initial event.
     */
    @Provides
    @IntoSet
    fun initialEvent(): PageIntent = PageIntent.Initialize

    @Provides
    @PageScope
    fun createChildViewModel(
        activity: Activity,
        childViewModelProvider: ChildViewModelProvider
    ): EffectHandler {
        return ChildViewModelEffectHandler(
            activity,
            childViewModelProvider
        )
    }
}
