/*
 * Fetches feed pages and card-group placeholders from PrinoTiaApi and turns each response into the
 * app's FeedPage or ComponentData models. A request first branches on its data source. Feed
 * sources call the API with filters flattened into a query map and the sort option's value. Each
 * feed or placeholder response has its entities stored in associatedEntityStoreRegistry before it
 * is mapped, so that registry is state shared across every load. Feed responses go through
 * FeedResponseMapper and ComponentMapper and then the takeover rewrite. Placeholder failures are
 * turned into an error card instead of an error.
 */
package app.calvifen

import app.cards2.FeedPage
import app.cards2.ComponentData
import app.cards2.ContentBlock as PlaceholderContent
import app.cards2.ComponentData as PlaceholderItem
import com.evtetec.api.unison.component.Component
import app.content.mapper.ComponentMapper
import app.detail.TakeoverComponent
import entities.AssociatedEntityStoreRegistry
import app.errors.errorObservable
import app.feed.component.PageRequestParameters as PrinoTiaPageRequestParameters
import app.feed.component.PrinoTiaRequestParameters
import app.feed.mapper.FeedResponseMapper
import filterquery.FilterQueryParameterTransformer
import prism.LayoutConfiguration
import prism.PrismContentConfiguration
import app.feed.PrinoTiaRepository
import app.rx.chainCompletable
import app.source.ComponentSource
import cards.lists.ComponentTags
import com.evtetec.api.unison.component.PrinoTiaApi
import com.evtetec.api.unison.component.PrinoTiaResponse
import com.evtetec.api.unison.component.PlaceholderPrinoTiaResponse
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Loads Feeds as returned from the Component Feed API.
 */
class DefaultPrinoTiaRepository(
    private val feedApi: PrinoTiaApi,
    private val filterQueryParameterTransformer: FilterQueryParameterTransformer,
    private val associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
    private val interestModuleEnabled: Boolean
) : PrinoTiaRepository {
    /**
     * The first page comes either from an in-memory component list or from the feed API. An
     * optional focused component id is sent as an "entry-id" query parameter.
     */
    override fun loadInitial(parameters: PrinoTiaRequestParameters): Observable<FeedPage> {
        return when (val dataSource = parameters.dataSource) {
            ComponentSource.Downloads -> {
                // This is thrown when loadInitial is called, so callers get an exception rather
                // than an Observable that emits an error.
                throw IllegalStateException("This Repository doesn't support Downloads")
            }
            is ComponentSource.Components -> {
                // No network call is made here, and any entries that are not ComponentData are
                // dropped from the page.
                Observable.just(FeedPage(components = dataSource.components.filterIsInstance<ComponentData>()))
            }
            is ComponentSource.Feed -> {
                // This requires Initial page parameters: passing NonInitial ones fails with a
                // ClassCastException before any request is made.
                val initialPageRequestParameters = parameters.pageRequestParameters as PrinoTiaPageRequestParameters.Initial
                val contentItemId = dataSource.url
                val filterQueryParameters = parameters.filters.toQueryMap()
                val sortOption = parameters.sortOption
                val sortOptionValue = sortOption?.value
                // The empty map is passed in the same position as the empty map given to
                // contentPage in loadPage.
                return feedApi.a(contentItemId, filterQueryParameters, sortOptionValue, mapOf(), queryParameters = initialPageRequestParameters.entryIdParams()).toObservable2()
            }
        }
    }

    /**
     * Only feed sources can be paged past the first page. A plain component list has no further
     * pages, so it yields an error.
     */
    override fun loadPage(parameters: PrinoTiaRequestParameters): Observable<FeedPage> {
        return when (val dataSource = parameters.dataSource) {
            ComponentSource.Downloads -> {
                throw IllegalStateException("This Repository doesn't support Downloads")
            }
            is ComponentSource.Components -> {
                // Unlike the Downloads case, this failure arrives through the returned Observable
                // as an error and is not thrown.
                errorObservable("Unsupported DataSource: $dataSource")
            }
            is ComponentSource.Feed -> {
                // This requires NonInitial page parameters, because their page and count values
                // select the slice to fetch.
                val nonInitialPageRequestParameters = parameters.pageRequestParameters as PrinoTiaPageRequestParameters.NonInitial
                val contentItemId = dataSource.url
                val page = nonInitialPageRequestParameters.page
                val count = nonInitialPageRequestParameters.count
                val filterQueryParameters = parameters.filters.toQueryMap()
                val sortOption = parameters.sortOption
                return feedApi.contentPage(contentItemId, page, count, filterQueryParameters, sortOption?.value, mapOf()).toObservable2()
            }
        }
    }

    /**
     * The response is handed to registerEntities through chainCompletable, and the result keeps
     * the PrinoTiaResponse type. That is why map can then build the FeedPage, which includes the
     * takeover rewrite.
     */
    private fun Single<PrinoTiaResponse>.toObservable2(): Observable<FeedPage> {
        return this.chainCompletable {
            registerEntities(it)
        }.map { toFeedPage(it) }.toObservable()
    }

    /**
     * The transformer's output is keyed by name. If two parameters share a name, associateBy keeps
     * the last one, so only that value is sent.
     */
    private fun List<Any?>.toQueryMap(): Map<String, String> {
        return filterQueryParameterTransformer.transform(this).associateBy({
            it.name
        }, {
            it.value
        })
    }

    private fun PrinoTiaPageRequestParameters.Initial.entryIdParams(): Map<String, String> {
        // A null focusedComponentId gives an empty map. An id "42" gives {"entry-id": "42"}.
        return focusedComponentId?.let { mapOf("entry-id" to it) } ?: mapOf()
    }

    /**
     * Applies a mapping to the placeholder object of a [PlaceholderPrinoTiaResponse].
     * Falls back to the group's error card in the event of any errors.
     */
    override fun loadPlaceholder(placeholder: PlaceholderItem): Maybe<PlaceholderItem> {
        // Only a Placeholder whose content is a CardGroupPlaceholder triggers a fetch. Every other
        // item completes empty, and the caller keeps the original.
        return when (placeholder) {
            is PlaceholderItem.Placeholder -> {
                if (placeholder.content is PlaceholderContent.Card2.CardGroupPlaceholder) {
                    fetchPlaceholder(interestModuleEnabled, placeholder).toMaybe()
                } else {
                    Maybe.empty()
                }
            }
            else -> Maybe.empty()
        }
    }

    /**
     * The cast cannot fail when this is reached from loadPlaceholder, which has already checked
     * the content type. onErrorReturn sits last, so errors from the request, the entity
     * registration or the mapping all become the fallback error card.
     */
    private fun fetchPlaceholder(interestModuleEnabled: Boolean, placeholder: PlaceholderItem.Placeholder): Single<PlaceholderItem> {
        val content = placeholder.content as PlaceholderContent.Card2.CardGroupPlaceholder
        return feedApi.placeholderContent(content.url.toString())
            .chainCompletable {
                registerPlaceholderEntities(it)
            }
            .map {
                with(ComponentMapper) {
                    // Interests are grouped only when the flag is on and the group carries the
                    // "style:interestModule" tag. With the flag off, the tag has no effect.
                    placeholder.mapPlaceholderFeed(
                        it,
                        shouldGroupInterests = interestModuleEnabled && content.tags.contains("style:interestModule")
                    )
                }
            }
            .onErrorReturn { fallback(content, it) }
    }

    /** The group's error card, drawn in place of a group whose cards could not be loaded. */
    private fun fallback(content: PlaceholderContent.Card2.CardGroupPlaceholder, error: Throwable): PlaceholderItem =
        PlaceholderItem.Standard(PlaceholderContent.Card2.CardGroupPlaceholder.CardGroupError(content.id, error.message, content.tags, header = content.header))

    /**
     * If the first component is a [TakeoverComponent] followed by an article block that supports takeover,
     * both are tagged as takeover children and bundled inside a vertical article block tagged as the
     * takeover parent, which replaces them at the top of the page.
     */
    private fun FeedPage.addTakeoverModule(): FeedPage {
        // With zero or one component there is no pair to merge, so the page is returned unchanged.
        if (components.size < 2) {
            return this
        }
        val children = components.take(2)
        val secondPosition = ComponentTags.styleTag(children[1])
        // Both conditions must hold: the first item is takeover content, and the second is an
        // ArticleBlock that ComponentTags says supports takeover. A missing style tag on the
        // second item also cancels the rewrite.
        val isTakeoverCandidate = children[0].content is TakeoverComponent && children[1].content is PlaceholderContent.Block.ArticleBlock && ComponentTags.supportsTakeover(children[1])
        if (!isTakeoverCandidate || secondPosition == null) {
            return this
        }
        val children2 = children.map {
            val content = it.content
            // Items that are not PlaceholderItem.Standard pass through unchanged.
            if (it is PlaceholderItem.Standard<*> && content is TakeoverComponent) {
                // Each child keeps its content, and "style:takeoverChild" is appended to its tags.
                it.copy(block = content.copy(tags = content.tags + "style:takeoverChild"))
            } else if (it is PlaceholderItem.Standard<*> && content is PlaceholderContent.Block.ArticleBlock) {
                // The parent below reuses this article's original id, so the nested article gets a
                // new id taken from the item's hash code.
                it.copy(block = content.copy(id = it.hashCode().toString(), tags = content.tags + "style:takeoverChild"))
            } else {
                it
            }
        }
        // The parent is a one-column ArticleBlock. Its tags are "style:takeoverParent" followed by
        // the second item's style tag.
        val takeover = PlaceholderItem.Standard(
            block = PlaceholderContent.Block.ArticleBlock(
                id = children[1].block.id,
                blocks = children2,
                null,
                null,
                configuration = PrismContentConfiguration(
                    layout = LayoutConfiguration(columns = 1)
                ),
                tags = listOf("style:takeoverParent") + secondPosition
            )
        )
        // The pair is replaced by the parent. For example, [T, A, X, Y] becomes [Parent(T, A), X,
        // Y], so the page shrinks by one.
        return copy(components = listOf(takeover) + components.drop(2))
    }

    /**
     * Each API component is mapped by ComponentMapper with its index and extra tags, and the
     * takeover check is then applied to the whole page.
     */
    private fun toFeedPage(feedResponse: PrinoTiaResponse) =
        FeedResponseMapper.toFeed(
            feedResponse,
            componentMapper = { component: Component, index: Int, additionalTags: List<String> ->
                ComponentMapper.mapComponent(component, index, additionalTags)
            },
            baseUrl = "https://site.example"
        ).addTakeoverModule()

    private fun registerEntities(feedResponse: PrinoTiaResponse) =
        associatedEntityStoreRegistry.store(feedResponse.a())

    private fun registerPlaceholderEntities(it: PlaceholderPrinoTiaResponse) =
        associatedEntityStoreRegistry.store(it.a())
}
