package app.di7

import android.app.Activity
import app.di4.InitialIntents
import app.di4.MviModule
import app.events4.BackPressEvent
import app.events4.EventPublisher
import app.events4.SwipeEvent
import app.mvi.EffectHandler
import cu.ChildViewModelProvider
import dagger.Provides
import dagger.multibindings.IntoSet
import io.reactivex.Observable
import rx.ChildViewModelEffectHandler
import sx.PageEvent

class RelayModule : MviModule(), InitialIntents {
    /**
     * Back presses and swipes both become PageEvent.Close, so either gesture closes the page the
     * same way.
     */
    @Provides
    @IntoSet
    fun mapBackPressEvents(relay: EventPublisher): Observable<PageEvent> =
        relay.observe(BackPressEvent::class.java).map { PageEvent.Close }

    @Provides
    @IntoSet
    fun mapSwipeEvents(relay: EventPublisher): Observable<PageEvent> =
        relay.observe(SwipeEvent::class.java).map { PageEvent.Close }

    /**
     * Contributes PageEvent.None into the set as the initial event.
     */
    @Provides
    @IntoSet
    fun initialEvent(): PageEvent = PageEvent.None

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
