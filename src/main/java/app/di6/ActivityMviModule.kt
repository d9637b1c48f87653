package app.di6

import app.events4.EventPublisher
import app.mvi.AndroidMviCycleFacade
import app.mvi.PostInitAction
import app.zalratia.LayoutAssembly
import com.jakewharton.rxrelay2.PublishRelay
import courier.Courier

/**
 * Hands the parts of one entity layout screen, as its [LayoutAssembly] built them, to the
 * [ActivityMviComponent] that [ComponentFactory] makes for it.
 */
internal class ActivityMviModule {

    fun createMviFacade(request: LayoutAssembly): AndroidMviCycleFacade = request.presenter

    fun createPostInitAction(request: LayoutAssembly): PostInitAction = request.reloadAction

    fun createEventPublisher(request: LayoutAssembly): EventPublisher = request.services

    fun createCourier(request: LayoutAssembly): Courier = request.errorReporter

    /**
     * The relay that carries the ids of the layout sections asked to scroll to their top.
     */
    fun createScheduler(request: LayoutAssembly): PublishRelay<Any> = request.layoutSubject
}

/**
 * Only marks the constructor that [ComponentFactory.factory] calls.
 */
class FactoryMarker
