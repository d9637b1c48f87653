/*
 * Supplies MVI wiring for the home screen: event streams derived from published events, an initial
 * view state, a child courier and a side-effect handler fed by two relays. Intents that carry a
 * tab-name extra become DeepLink events and back events become BackPressed, so both streams emit
 * HomeEvent values. The handler and whoever subscribes to the relays only communicate if they get
 * the same relay instances.
 */
package app.di5

import android.os.Bundle
import app.di4.InitialIntents
import app.di4.MviModule
import app.events4.BackEvent
import app.events4.EventPublisher
import app.events4.IntentEvent
import app.home.HomeConfiguration
import app.home.HomeEvent
import app.mvi.EffectHandler
import com.jakewharton.rxrelay2.PublishRelay
import courier.Courier
import courier.CourierBundle
import home.HomeSideEffectHandler
import home2.HomeViewState
import io.reactivex.Observable
import deeplink.DeepLinkFactory
import activityhelper.ActivityHelper

class HomeModule : MviModule(), InitialIntents {

    /**
     * flatMap lets an intent with a missing or blank tab name yield no event instead of a null
     * one.
     */
    fun tabNameEvents(relay: EventPublisher): Observable<HomeEvent> {
        return relay
                .observe(IntentEvent::class.java)
                .flatMap(::tabNameFromIntent)
    }

    /**
     * The tab name may be null and is passed on unchecked, together with the configured popup
     * view.
     */
    fun createTabSelectedEvent(tabName: String?, homeConfiguration: HomeConfiguration): HomeEvent {
        return HomeEvent.Initialize(tabName, homeConfiguration.popupView)
    }

    fun selectTabEvents(relay: EventPublisher): Observable<HomeEvent> {
        return relay
                .observe(BackEvent::class.java)
                .map { HomeEvent.BackPressed }
    }

    fun defaultViewState(): HomeViewState {
        return HomeViewState(listOf(), 0)
    }

    fun createChildCourier(parentCourier: Courier): Courier {
        return CourierBundle(parentCourier, Unit)
    }

    fun createDeepLinkHandler(
            deepLinkFactory: DeepLinkFactory,
            activityHelper: ActivityHelper,
            courier: Courier,
            reselectTabEventRelay: PublishRelay<Any>,
            selectTabEventRelay: PublishRelay<Any>
    ): EffectHandler {
        // Both relays share the type PublishRelay, so swapping these two arguments would still
        // compile but mix up the reselect and select streams.
        return HomeSideEffectHandler(
                deepLinkFactory,
                activityHelper,
                courier,
                reselectTabEventRelay,
                selectTabEventRelay)
    }

    /**
     * Each call builds a new relay, so the handler and any subscriber must receive the same
     * instance to exchange events.
     */
    fun createReselectTabRelay(): PublishRelay<Any> {
        return PublishRelay.create()
    }

    fun createSelectTabRelay(): PublishRelay<Any> {
        return PublishRelay.create()
    }

    /**
     * Reads the same key that tabNameFromIntent reads from intent extras; the result is null when
     * the key is absent, and a blank value is not filtered here.
     */
    fun getTabNameArgument(bundle: Bundle) = bundle.getString("com.evtetec.home.HomeActivity.ArgumentTabName")

    private companion object {
        // Emits a deep link event only when the intent carries a non-blank tab name.
        private fun tabNameFromIntent(event: IntentEvent): Observable<HomeEvent> {
            val stringExtra = event.intent.getStringExtra("com.evtetec.home.HomeActivity.ArgumentTabName")
            return if (stringExtra == null || stringExtra.isBlank()) {
                Observable.empty()
            } else Observable.just(HomeEvent.DeepLink(stringExtra))
        }
    }
}
