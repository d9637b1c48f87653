/*
 * Converts raw Unison responses (card feeds, entity pages and search results) into app models.
 * Each public method pulls its parts through private extensions on nullable receivers that turn
 * missing lists into empty ones and drop incomplete entries, such as cards without a title or
 * filters without a name or value. Entity pages also get a lead card from their header and a sort
 * or filter state; search results get a result count item and a suggestion item placed ahead of
 * the cards. The only state is the injected helpers, used to format the result text and read the
 * hero card width.
 */
package app.browse

import android.net.Uri
import app.R
import app.cards2.AspectRatio
import app.cards2.CardType
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.LayoutType
import app.content.AbstractIdentifiable
import app.content.ComponentMetadata
import app.content.Content2 as ContentReference
import app.content.FilterOption2
import app.content.AspectRatio as Ratio
import app.calvifen.toTypeReference
import app.data.source.PrinoTiaResult
import app.service.FilterPair
import app.unison.mapper.RawFacetMapper
import app.unison.mapper.toAspectRatioType
import app.unison.mapper.toFeedItem
import app.unison.mapper.toRegularCardModel
import app.unison.mapper.toMetadata
import com.evtetec.api.unison.raw.SortOption
import com.evtetec.api.unison.raw.Sorts
import com.evtetec.api.unison.raw.prinotia.Card
import com.evtetec.api.unison.raw.prinotia.CardFeedResponse
import com.evtetec.api.unison.raw.prinotia.PageInfo
import com.evtetec.api.unison.raw.entity.EntityResponse
import com.evtetec.api.unison.raw.search.Filter
import com.evtetec.api.unison.raw.search.SearchResponse
import com.evtetec.api.unison.raw.search.SuggestedTerm
import entity.Entity2
import entity.EntitySortItem
import entity.SortFilterState
import helpers.IntegerHelper
import helpers.StringHelper
import java.util.Locale
import search.SearchItemData
import search.SearchResponse2
import sequence.toSequence

/**
 * A mapper to convert various Unison response objects to corresponding
 * app objects.
 */
class PrinoTiaMapper(
        private val stringHelper: StringHelper,
        private val integerHelper: IntegerHelper
) {

    /**
     * Converter for cards that come in a [CardFeedResponse].
     *
     * @see CardFeedResponse
     */
    fun mapPrinoTia(prinoTia: CardFeedResponse): PrinoTiaResult =
            PrinoTiaResult(
                    id = null,
                    items = prinoTia.cards.mapCards(),
                    metadata = prinoTia.metadata
                            ?.toMetadata(),
                    pageInfo = prinoTia.pageInfo
                            .mapPageInfo(),
                    title = prinoTia.title,
                    next = prinoTia.next
            )

    /**
     * Converter for cards that come in a [EntityResponse].
     *
     * @see EntityResponse
     */
    fun mapEntityResponse(entityResponse: EntityResponse): Entity2 {
        // Computed first because the selected sort below is looked up among these items.
        val sortItems = entityResponse.sorts
                .mapSortOptions()
        // Missing facets become an empty list before facetsToFilters runs in RawFacetMapper's
        // scope.
        val filterPairs = with(RawFacetMapper) { entityResponse.facets.orEmpty().facetsToFilters() }
        // Matches on the option key; options with a blank key were filtered out, so a missing
        // selectedValue or missing sorts yields null.
        val selectedSort = sortItems.firstOrNull { it.sortValue == entityResponse.sorts?.selectedValue }
        // A missing header gives an empty title and no lead card, and a missing entity endpoint
        // gives an empty id.
        return Entity2(
                title = entityResponse.header?.title ?: "",
                lead = entityResponse.header.mapCardIfTitled(),
                data = entityResponse.cards.mapCards(),
                metaData = entityResponse.metadata?.toMetadata(),
                pageInfo = entityResponse.pageInfo.mapPageInfo(),
                id = entityResponse.entityEndpoint.orEmpty(),
                reflection = entityResponse.aboutEndpoint,
                collation = entityResponse.filters.buildFilterSection(sortItems, filterPairs),
                selectedSort = selectedSort
        )
    }

    /**
     * Page info is mapped first because the result count item reads its segmentOffset; the final
     * items run result count, suggestion, then cards.
     */
    fun mapSearchResponse(searchResponse: SearchResponse): SearchResponse2 {
        val nextEndpoint = searchResponse.endpoint
        val searchTerm = searchResponse.searchTerm
        val pageInfo = searchResponse.pageInfo
                .mapPageInfo()
        // Null unless both a search term and a segmentOffset are present.
        val resultCount = searchResponse.buildSearchResultItem(pageInfo)
        val suggestedTerm = searchResponse.suggestedTerm
                .mapSuggestedTerm()
        val items = searchResponse.cards
        val filters = searchResponse.filters
                .mapSearchFilters()
        return SearchResponse2(
                items = mergeItems(resultCount, suggestedTerm, items.mapCards()),
                searchTerm = searchTerm,
                searchEndpoint = nextEndpoint,
                filters = filters,
                pageInfo = pageInfo,
                teams = searchResponse.teams,
                query = searchResponse.query,
                venuesList = searchResponse.venues,
                autoCorrect = searchResponse.autoCorrect
        )
    }

    /**
     * The ratio is the given width over 1; the type comes from the card's aspectRatio attribute
     * and falls back to Ratio.Default when the conversion gives null.
     */
    private fun Card.buildCardWithAspectRatio(width: Int): ContentBlock.Card2.GridCard {
        val type = attributes?.aspectRatio
                .orEmpty()
                .toAspectRatioType()
                ?: Ratio.Default
        val aspectRatio = AspectRatio(type, Ratio.of(width, 1))
        return toRegularCardModel(
                cardStyleOverride = aspectRatio
        )
    }

    /**
     * Only cards whose style is exactly "regular" are mapped; any other style yields null.
     */
    private fun Card.mapRegularCard(): ComponentData? =
            takeIf { style == "regular" }
                    ?.buildCardWithAspectRatio(integerHelper.getDimension(R.integer.browse_hero_width_aspect_ratio))
                    ?.let { card ->
                        val cardStyle = attributes?.layout
                                ?.let { LayoutType.valueOf(it.uppercase(Locale.ENGLISH)) }
                                ?: LayoutType.IMMERSIVE
                        val secondaryTypeRef = content
                                ?.toTypeReference()
                        // When the card content has no type reference, the link falls back to a
                        // reference of AbstractIdentifiable.
                        ComponentData.ImageComponentData(
                                card = card,
                                layout = cardStyle,
                                link = secondaryTypeRef
                                        ?: ContentReference.ContentReference2(AbstractIdentifiable::class.java, String.hashCode().toString())
                        )
                    }

    /**
     * The order is fixed: result item, suggestion, then cards; a null card list adds nothing.
     */
    private fun mergeItems(
            searchResultItem: ComponentData?,
            suggestedTerm: ComponentData?,
            cards: List<ComponentData>?
    ): List<ComponentData> =
            (searchResultItem.toSequence() +
                    suggestedTerm.toSequence() +
                    cards.orEmpty().asSequence())
                    .toList()

    /**
     * Untitled cards are dropped before mapping, and cards for which toFeedItem returns null are
     * dropped too; a null list gives an empty one.
     */
    private fun List<Card>?.mapCards(): List<ComponentData> =
            this?.asSequence()
                    ?.filter { it.hasTitle() }
                    ?.mapNotNull { it.toCardItem() }
                    ?.toList()
                    ?: emptyList()

    /**
     * Any non-null filter list, even an empty one, yields tab filters; only a null list falls back
     * to the sort options and facet filters.
     */
    private fun List<Filter>?.buildFilterSection(
            sortItems: List<EntitySortItem>,
            filterPairs: List<FilterOption2>
    ): SortFilterState =
            this?.mapFilters()
                    ?: SortFilterState.SortAndFilters(sortOptions = sortItems, filterOptions = filterPairs)

    /**
     * The receiver is non-null when reached through buildFilterSection; a null receiver would give
     * empty tab filters.
     */
    private fun List<Filter>?.mapFilters(): SortFilterState.TabFilters {
        val filters = this?.asSequence()
                ?.filter { it.isCompleteFilter() }
                ?.map { it.toFilterPair() }
                ?.toList()
                ?: emptyList()
        return SortFilterState.TabFilters(filters)
    }

    /**
     * A header with a null or blank title gives null; a titled header still gives null unless its
     * style is "regular".
     */
    private fun Card?.mapCardIfTitled(): ComponentData? =
            takeIf { this?.title.isNullOrBlank().not() }
                    ?.mapRegularCard()

    /**
     * Fields are copied one to one; a missing page info gives null metadata.
     */
    private fun PageInfo?.mapPageInfo(): ComponentMetadata? =
            this?.let {
                ComponentMetadata(
                        previous = it.previousPage,
                        next = it.nextPage,
                        total = it.totalResults,
                        segmentOffset = it.segmentOffset,
                        segmentOffsetFirst = it.segmentOffsetFirst,
                        segmentOffsetLast = it.segmentOffsetLast
                )
            }

    /**
     * Uses the same completeness rule as entity filters: non-blank name and non-empty value.
     */
    private fun List<Filter>?.mapSearchFilters(): List<FilterPair> =
            this?.asSequence()
                    ?.filter { it.isCompleteSearchFilter() }
                    ?.map { it.toSearchFilterPair() }
                    ?.toList()
                    ?: emptyList()

    private fun SearchResponse.buildSearchResultItem(pageInfoExtras: ComponentMetadata?): ComponentData? {
        // Fall back to the "q" parameter of the search endpoint when no query is given
        val searchTerm = query ?: endpoint?.let { Uri.parse(it).getQueryParameter("q") }
        // The segment offset is shown as the result count.
        val resultCount = pageInfoExtras?.segmentOffset
        // No result item is shown unless both the term and the count exist; for example a blank
        // query with no "q" parameter gives null.
        if (searchTerm.isNullOrBlank() || resultCount == null) {
            return null
        }
        // The count is passed twice, followed by the term, to fill the showing results string.
        val showingResults = stringHelper.format(R.string.showing_results_card, resultCount, resultCount, searchTerm)
        return SearchItemData(
                id = "searchResultId",
                cardType = CardType.SEARCH_RESULT.type,
                callToAction = showingResults,
                defaultValue = searchTerm
        ).toSearchItem()
    }

    /**
     * Only options with a non-blank key are kept; a missing label becomes empty text, and every
     * item gets the Sorts' own key as its sort name.
     */
    private fun Sorts?.mapSortOptions(): List<EntitySortItem> =
            this?.options?.asSequence()
                    ?.filter { it.hasSortKey() }
                    ?.map { option ->
                        EntitySortItem(
                                text = option.label.orEmpty(),
                                sortValue = option.key.orEmpty(),
                                sortName = this?.key.orEmpty()
                        )
                    }?.toList()
                    ?: emptyList()

    /**
     * The call to action joins label and term with a space, so label "Did you mean" and term
     * "cats" give "Did you mean cats"; a missing suggestion gives null.
     */
    private fun SuggestedTerm?.mapSuggestedTerm(): ComponentData? =
            this?.let {
                SearchItemData(
                        id = "searchSuggestionId",
                        cardType = CardType.SEARCH_SUGGESTION.type,
                        callToAction = "${it.label.orEmpty()} ${it.term.orEmpty()}",
                        defaultValue = it.term.orEmpty()
                ).toSearchItem()
            }

    companion object {
        private fun Card.hasTitle(): Boolean = !title.isNullOrBlank()

        /**
         * Missing attributes or tags are passed as an empty tag list.
         */
        private fun Card.toCardItem(): ComponentData? =
                toFeedItem(
                        tags = attributes?.tags.orEmpty()
                )

        /**
         * The name must not be blank, while the value need only be non-empty, so a whitespace-only
         * value passes.
         */
        private fun Filter.isCompleteFilter(): Boolean = !name.isNullOrBlank() && !value.isNullOrEmpty()

        private fun Filter.toFilterPair(): FilterPair = FilterPair(name.orEmpty(), value.orEmpty())

        /**
         * Same rule as isCompleteFilter, applied to search filters.
         */
        private fun Filter.isCompleteSearchFilter(): Boolean = !name.isNullOrBlank() && !value.isNullOrEmpty()

        private fun Filter.toSearchFilterPair(): FilterPair = FilterPair(name.orEmpty(), value.orEmpty())

        /**
         * Options failing this are left out of the sort items, so they can never be chosen as the
         * selected sort.
         */
        private fun SortOption.hasSortKey(): Boolean = !key.isNullOrBlank()
    }
}
