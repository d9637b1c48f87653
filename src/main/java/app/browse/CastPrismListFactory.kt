/*
 * Assembles a CastPrismList from repositories held by the session and app components, a card
 * catalog built by CardCatalogFactory from the passed decoration, layout, label, image and string
 * helpers, and the cast controller from castSubcomponent. The factory keeps no state, so each call
 * wires its own list.
 */
package app.browse

import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di.CreatorComponent
import app.di.SessionComponent
import castprism.CastPrismList
import feed.cards.CardCatalogFactory
import images.ImageResourceIdProvider
import prism.LayoutConfiguration
import prism.PrismItemDecoratorConfiguration
import helpers.StringHelper

/**
 * Silences unused-symbol warnings for the class and its method.
 */
@Suppress("UNUSED")
class CastPrismListFactory {

    /**
     * Each call builds a new card catalog and a new CastPrismList, so separate lists never share a
     * catalog. The item cap is fixed at 50 here, not passed in. Two arguments are read from
     * telemetrySubComponent and two from serviceSubcomponent.
     */
    fun providePrismList(
        prismItemDecoratorConfiguration: PrismItemDecoratorConfiguration,
        telemetrySubComponent: SessionComponent,
        serviceSubcomponent: AppComponent2,
        castSubcomponent: AppSessionComponent,
        cardSubcomponent: CreatorComponent,
        prismLayoutConfiguration: LayoutConfiguration,
        imageResourceIdProvider: ImageResourceIdProvider,
        stringHelper: StringHelper
    ): CastPrismList =
        CastPrismList(
            telemetryRepository = telemetrySubComponent.response,
            policyRepository = telemetrySubComponent.getauth(),
            endpointRepository = serviceSubcomponent.notificationsRegistry(),
            adResponseRepository = serviceSubcomponent.eventBus(),
            cardCatalog = CardCatalogFactory.createCardCatalog(
                componentItemDecoratorConfiguration = prismItemDecoratorConfiguration,
                layoutConfiguration = prismLayoutConfiguration,
                displayLabelFactory = cardSubcomponent.displayLabelFactory(),
                imageResourceIdProvider = imageResourceIdProvider,
                stringHelper = stringHelper
            ),
            maximumDisplayedItems = 50,
            castController = castSubcomponent.castController()
        )
}
