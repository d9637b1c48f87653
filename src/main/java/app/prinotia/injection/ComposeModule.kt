/*
 * Supplies the compose layer's action sink and renderer by reading two members of an
 * EventComponent, and creates a list scroll state provider that needs no inputs.
 */
package app.prinotia.injection

import actions.ComponentActionSink
import app.injection.EventComponent
import app.ui.common.ComposableSlot
import cards.lists.DefaultLazyContainerScrollStateProvider

/**
 * Action sink and renderer both come from one EventComponent (the component compose subcomponent).
 */
class ComposeModule {

    fun provideActionSink(
        componentComposeSubcomponent: EventComponent
    ): ComponentActionSink = componentComposeSubcomponent.config

    fun provideRenderer(
        componentComposeSubcomponent: EventComponent
    ): ComposableSlot = componentComposeSubcomponent.eventState

    /**
     * Each call constructs a fresh provider instance.
     */
    fun provideListState(): DefaultLazyContainerScrollStateProvider =
        DefaultLazyContainerScrollStateProvider()
}
