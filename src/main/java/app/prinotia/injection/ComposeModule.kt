package app.prinotia.injection

import actions.ComponentActionSink
import app.injection.ComponentComposeSubcomponent
import app.ui.common.ComposableSlot
import cards.lists.DefaultLazyContainerScrollStateProvider

/**
 * Action sink and renderer both come from one ComponentComposeSubcomponent.
 */
class ComposeModule {

    fun provideActionSink(
        componentComposeSubcomponent: ComponentComposeSubcomponent
    ): ComponentActionSink = componentComposeSubcomponent.config

    fun provideRenderer(
        componentComposeSubcomponent: ComponentComposeSubcomponent
    ): ComposableSlot = componentComposeSubcomponent.eventState

    /**
     * Builds a new scroll state provider on every call.
     */
    fun provideListState(): DefaultLazyContainerScrollStateProvider =
        DefaultLazyContainerScrollStateProvider()
}
