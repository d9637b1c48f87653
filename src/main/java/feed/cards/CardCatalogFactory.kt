/*
 * Builds the card catalog that maps a content block class, a TeamAssemblyEvent value and a model
 * class to a ServiceComponent. A ServiceComponent pairs a layout resource with a function that
 * turns an inflated View into an EndpointKey presenter. createCardCatalog is the only public entry
 * point, and the private create helpers supply each layout and presenter factory. The lambdas run
 * later, once per inflated view, so anything created outside them is shared by every presenter of
 * that component.
 */
package feed.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cards.GroupCardPresenterWithInner
import app.cards2.ContentBlock
import app.cards2.CardHolder as EndpointKey
import app.cards2.ServiceComponent
import app.cards2.LayoutType as TeamAssemblyEvent
import app.cards2.ComponentCatalog as subtitle
import app.cards2.ComponentCatalog.Builder
import app.cards2.ComponentCatalog.Default as Catalog
import app.content.AbstractItem
import app.content.AbstractModel
import app.core2.SectionSpacingDecoration
import images.ImageResourceIdProvider
import app.prism.PrismItemDecoratorConfiguration
import app.prism.PrismLayoutConfiguration
import app.prism.PrismLayoutStylist
import app.prism.PrismSpacing
import app.resources.R
import helpers.StringHelper

object CardCatalogFactory {

    /**
     * The returned Catalog is built from cardCatalog plus the registrations below, and the same
     * cardCatalog also reaches every group presenter as its componentCatalog for resolving inner
     * cards.
     */
    fun createCardCatalog(
        prismItemDecoratorConfiguration: PrismItemDecoratorConfiguration,
        prismLayoutConfiguration: PrismLayoutConfiguration,
        cardCatalog: subtitle,
        imageResourceIdProvider: ImageResourceIdProvider,
        stringHelper: StringHelper
    ): Catalog = Catalog(
        cardCatalog,
        Builder().apply {
            // The two CondensedCard INLINE registrations differ only in model class: AbstractItem
            // data gets the search result card and AbstractModel data gets the suggestion card.
            registerForStyle(
                ContentBlock.Card2.CondensedCard::class.java,
                TeamAssemblyEvent.INLINE,
                AbstractItem::class.java,
                createSearchResultCard(stringHelper)
            )
            registerForStyle(
                ContentBlock.Card2.CondensedCard::class.java,
                TeamAssemblyEvent.INLINE,
                AbstractModel::class.java,
                createSuggestionCard()
            )
            // IMMERSIVE and GRID banner cards call createCardGroup separately, so each style gets
            // its own ServiceComponent and its own RecycledViewPool, both registered with Any as
            // the model class.
            registerForStyle(
                ContentBlock.Card2.BannerCard::class.java,
                TeamAssemblyEvent.IMMERSIVE,
                Any::class.java,
                createCardGroup(prismItemDecoratorConfiguration, prismLayoutConfiguration, cardCatalog, imageResourceIdProvider)
            )
            registerForStyle(
                ContentBlock.Card2.BannerCard::class.java,
                TeamAssemblyEvent.GRID,
                Any::class.java,
                createCardGroup(prismItemDecoratorConfiguration, prismLayoutConfiguration, cardCatalog, imageResourceIdProvider)
            )
        }
    )

    private fun createCardGroup(
        groupDecorator: PrismItemDecoratorConfiguration,
        baseGridLayoutConfiguration: PrismLayoutConfiguration,
        componentCatalog: subtitle,
        resourceIdProvider: ImageResourceIdProvider
    ): ServiceComponent {
        // Created once per ServiceComponent and captured by the lambda below, so every group
        // presenter this component builds shares this one pool.
        val recycledViewPool = RecyclerView.RecycledViewPool()
        return ServiceComponent(
            R.layout.card_group,
            { view: View ->
                createGroupPresenter(
                    recycledViewPool,
                    componentCatalog,
                    groupDecorator,
                    baseGridLayoutConfiguration,
                    resourceIdProvider,
                    view
                )
            }
        )
    }

    /**
     * Runs once per inflated card_group view. The grid spacing drives both the section spacing and
     * the bottom spacing: with spacing 8, SectionSpacingDecoration gets 8 and bottomSpacing
     * becomes PrismSpacing(spacing = 8, sideSpacing = 8).
     */
    private fun createGroupPresenter(
        groupGroupRecycledViewPool: RecyclerView.RecycledViewPool,
        componentCatalog: subtitle,
        groupDecorator: PrismItemDecoratorConfiguration,
        gridLayoutConfiguration: PrismLayoutConfiguration,
        imageProvider: ImageResourceIdProvider,
        view: View,
    ): EndpointKey {
        val groupID = SectionSpacingDecoration(gridLayoutConfiguration.spacing.toInt())
        // Only the two spacing fields of groupDecorator are replaced through copy.
        val globalID = groupDecorator.copy(
            sectionSpacingDecoration = groupID,
            bottomSpacing = PrismSpacing(
                spacing = gridLayoutConfiguration.spacing.toInt(),
                sideSpacing = gridLayoutConfiguration.spacing.toInt()
            )
        )
        // Unlike the shared group pool, this stylist gets a new RecycledViewPool for every
        // presenter.
        val objectID = PrismLayoutStylist(
            globalID,
            gridLayoutConfiguration,
            RecyclerView.RecycledViewPool()
        )
        return GroupCardPresenterWithInner(
            groupRecycledViewPool = groupGroupRecycledViewPool,
            view = view,
            componentCatalog = componentCatalog,
            gridLayoutConfiguration = objectID,
            imageResourceProvider = imageProvider,
        )
    }

    /**
     * The search result presenter receives stringHelper, while the suggestion presenter below
     * takes only the view.
     */
    private fun createSearchResultCard(stringHelper: StringHelper): ServiceComponent {
        return ServiceComponent(
            R.layout.card_search_result,
            { view: View -> createSearchResultPresenter(stringHelper, view) }
        )
    }

    private fun createSearchResultPresenter(stringHelper: StringHelper, view: View): EndpointKey {
        return ShowingCard(view = view, stringHelper = stringHelper)
    }

    private fun createSuggestionCard(): ServiceComponent {
        return ServiceComponent(
            R.layout.card_search_suggestion,
            { view: View -> createSuggestionPresenter(view) }
        )
    }

    private fun createSuggestionPresenter(view: View): EndpointKey {
        return BrowseCondensedCard(view = view)
    }
}
