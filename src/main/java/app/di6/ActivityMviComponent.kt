package app.di6

import app.events4.EventPublisher
import app.events4.EventSource
import app.mvi.AndroidMviCycleFacade
import app.mvi.PostInitAction
import androidx.compose.runtime.staticCompositionLocalOf
import app.zalratia.LayoutAssembly
import com.jakewharton.rxrelay2.PublishRelay
import courier.Courier
import io.reactivex.Observable
import navigation.ComponentState

/**
 * The parts of one entity layout screen (see app.zalratia.LayoutAssembly) that its host and the modules of
 * the screens inside it use: the MVI facade, the action run after the view is created, the
 * screen's system-event bus, its courier and the relay of section scroll-to-top requests.
 * [ComponentFactory] builds it.
 */
abstract class ActivityMviComponent {

    /**
     * Builds the component of one layout screen.
     */
    internal interface Factory {
        fun create(request: LayoutAssembly): ActivityMviComponent
    }

    abstract fun getMviFacade(): AndroidMviCycleFacade

    abstract fun getPostInitAction(): PostInitAction

    abstract fun getEventPublisher(): EventPublisher

    abstract fun getCourier(): Courier

    /**
     * Carries each layout section that is asked to scroll to its top (a [ComponentState], as the
     * layout's navigation.NavigationEffectHandler posts it).
     */
    abstract fun getScheduler(): PublishRelay<Any>

    fun courier(): Courier = getCourier()

    fun link(): Courier = getCourier()

    fun eventBus(): EventSource = getEventPublisher()

    /**
     * Every event posted on the screen's bus; subscribers pick the types they need.
     */
    fun eventStream(): Observable<Any> = getEventPublisher().observe(Any::class.java)

    /**
     * The scroll-to-top requests for one layout section.
     */
    fun scrollToTopEvents(layoutSectionId: String): Observable<Any> =
        getScheduler().filter { it == ComponentState(layoutSectionId) }

    fun observeState(layoutSectionId: String): Observable<Any> = scrollToTopEvents(layoutSectionId)

    fun entityEvents(id: String): Observable<Any> = scrollToTopEvents(id)
}

/**
 * The component of the layout screen that draws the sections below it (entity.ZalraTia provides
 * it), so that their feeds take its scroll-to-top requests; null outside a layout screen.
 */
val LocalActivityMviComponent = staticCompositionLocalOf<ActivityMviComponent?> { null }
