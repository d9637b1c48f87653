/*
 * Assembles a PrismFeed from values exposed by several dependency components, and turns home
 * events for one fragment into endpoint key signals. buildPrismFeed only reads properties and
 * factory methods off the components it is given; the card catalog is built anew on each call from
 * the decorator and layout configurations, the card factories, image ids and strings.
 * observeHomeState maps every HomeEvent for the fragment to the same EndpointKey object, so
 * subscribers learn that an event happened but not which one. The factory keeps no state between
 * calls.
 */
package app.browse

import app.R
import app.di.AppComponent
import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di.CreatorComponent
import app.di.SessionComponent
import app.di3.HomeSubcomponent
import events.EndpointKey
import feed.cards.CardCatalogFactory
import helpers.StringHelper
import home.HomeEvent
import images.ImageResourceIdProvider
import io.reactivex.Observable
import prism.PrismFeed
import prismconfig.ItemDecoratorConfiguration
import prism.LayoutConfiguration
import ui.HomeFragment

class HomeComponentFactory {

    /**
     * The named arguments below decide which feed slot each value fills; for example the layout
     * repository is whatever serviceSubcomponent.browseLandingApi() returns, and the cast state
     * repository fills userTimelineRepository.
     */
    fun buildPrismFeed(
            prismItemDecoratorConfiguration: ItemDecoratorConfiguration,
            telemetrySubComponent: SessionComponent,
            activityNavigatorSubcomponent: AppComponent,
            serviceSubcomponent: AppComponent2,
            castSubcomponent: AppSessionComponent,
            cardSubcomponent: CreatorComponent,
            prismLayoutConfiguration: LayoutConfiguration,
            imageResourceIdProvider: ImageResourceIdProvider,
            stringHelper: StringHelper,
            scrollToTopEvents: Observable<Any>
    ): PrismFeed = PrismFeed(
            telemetry = telemetrySubComponent.response,
            contentVerifier = telemetrySubComponent.auth,
            contentMapper = activityNavigatorSubcomponent.activityNavigator,
            oneIdClient = activityNavigatorSubcomponent.intentNavigator,
            layoutRepository = serviceSubcomponent.browseLandingApi(),
            cardCatalog = CardCatalogFactory.createCardCatalog(
                    prismItemDecoratorConfiguration,
                    prismLayoutConfiguration,
                    cardSubcomponent.cardFactories,
                    imageResourceIdProvider,
                    stringHelper
            ),
            userTimelineRepository = castSubcomponent.castStateRepository(),
            decoratorColor = R.color.browse_landing_v2_background_color,
            scrollToTopEvents = scrollToTopEvents
    )

    /**
     * EndpointKey is used as a value, so every event yields that one instance; completion and
     * errors follow the filtered event stream.
     */
    fun observeHomeState(homeMviSubcomponent: HomeSubcomponent, fragment: HomeFragment): Observable<EndpointKey> =
            homeMviSubcomponent.filterByFragment(fragment = fragment)
                    .map { _: HomeEvent -> EndpointKey }
}
