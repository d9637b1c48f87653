/*
 * Builds a PrismList with two repositories from telemetrySubComponent, and an endpoint repository,
 * download queue and event bus from serviceSubcomponent. It also uses a card catalog from
 * CardCatalogFactory and the screen factory from the fragment factory holder. Unlike the cast
 * variant it has no cast controller, but it takes a click result sink and a screen factory.
 */
package app.browse

import app.di.AppComponent2
import app.di.ComponentFactoryHolder
import app.di.CreatorComponent
import app.di.SessionComponent
import feed.cards.CardCatalogFactory
import images.ImageResourceIdProvider
import prism.LayoutConfiguration
import prism.PrismItemDecoratorConfiguration
import prismlist.PrismList
import helpers.StringHelper

/**
 * Silences unused-symbol warnings for the class and its method.
 */
@Suppress("UNUSED")
class PrismListFactory {

    /**
     * Each call creates a new card catalog and a new list. The display cap is a fixed 50.
     * serviceSubcomponent supplies three separate arguments here: endpointRepository,
     * downloadQueue and eventBus.
     */
    fun providePrismList(
        prismItemDecoratorConfiguration: PrismItemDecoratorConfiguration,
        telemetrySubComponent: SessionComponent,
        serviceSubcomponent: AppComponent2,
        cardSubcomponent: CreatorComponent,
        fragmentFactorySubcomponent: ComponentFactoryHolder,
        prismLayoutConfiguration: LayoutConfiguration,
        imageResourceIdProvider: ImageResourceIdProvider,
        stringHelper: StringHelper
    ): PrismList =
        PrismList(
            telemetryRepository = telemetrySubComponent.response,
            policyRepository = telemetrySubComponent.getauth(),
            endpointRepository = serviceSubcomponent.endpointRepository(),
            adResponseRepository = serviceSubcomponent.downloadQueue(),
            clickActionResultSink = serviceSubcomponent.eventBus(),
            cardCatalog = CardCatalogFactory.createCardCatalog(
                componentItemDecoratorConfiguration = prismItemDecoratorConfiguration,
                layoutConfiguration = prismLayoutConfiguration,
                displayLabelFactory = cardSubcomponent.displayLabelFactory(),
                imageResourceIdProvider = imageResourceIdProvider,
                stringHelper = stringHelper
            ),
            screenFactory = fragmentFactorySubcomponent.getlogger(),
            maximumDisplayedItems = 50
        )
}
