/*
 * Wraps another PrinoTiaRepository and rewrites each feed page it emits so that video components
 * carry this article's id and a byline found on the same page. loadInitial and loadPage send the
 * delegate's observable through mapFeeds, which maps each page through invokeFeedMapper into
 * injectVideoIds. loadPlaceholder passes straight through unchanged.
 */
package app.calvifen

import app.feed.component.PrinoTiaRequestParameters
import app.cards2.FeedPage
import app.cards2.ContentBlock as PlaceholderContent
import app.cards2.ComponentData as PlaceholderItem
import io.reactivex.Maybe
import io.reactivex.Observable
import app.abc.detail.VideoComponentDetail as AbcVideoComponentDetail
import app.feed.PrinoTiaRepository

class ArticleFeedDecorator(
    private val articleId: String,
    private val delegate: PrinoTiaRepository
) : PrinoTiaRepository {

    override fun loadInitial(parameters: PrinoTiaRequestParameters): Observable<FeedPage> {
        return mapFeeds(delegate.loadInitial(parameters))
    }

    override fun loadPage(parameters: PrinoTiaRequestParameters): Observable<FeedPage> {
        return mapFeeds(delegate.loadPage(parameters))
    }

    override fun loadPlaceholder(placeholder: PlaceholderItem): Maybe<PlaceholderItem> =
        delegate.loadPlaceholder(placeholder)

    private fun mapFeeds(windows: Observable<FeedPage>) = windows.map(::invokeFeedMapper)

    private fun invokeFeedMapper(it: FeedPage): FeedPage = it.injectVideoIds()

    // Video components get the article id and the byline text found in the feed.
    private fun FeedPage.injectVideoIds(): FeedPage {
        // The byline lookup is lazy, so the page is scanned only if a video component is present,
        // and at most once per page. It is null when the page has no Byline2 block.
        val videoId = lazy { components.findVideoDetail()?.overrideText }
        val components = components.map { c ->
            if (c.detail is AbcVideoComponentDetail) {
                val detail = c.detail as AbcVideoComponentDetail
                val component = detail.copy(
                    containerByline = videoId.value,
                    containerId = articleId
                )
                // The video item is replaced by a Standard item holding the copied detail,
                // whatever kind of item it was before.
                PlaceholderItem.Standard(component)
            } else c
        }

        // Only the component list is replaced; the other fields of the page come from the receiver
        // through copy.
        return copy(components = components)
    }

    /**
     * Returns the first Byline2 detail in list order, or null if there is none.
     */
    private fun List<PlaceholderItem>.findVideoDetail() = this.asSequence()
        .map(PlaceholderItem::detail)
        .filterIsInstance(PlaceholderContent.Block.Byline2::class.java)
        .firstOrNull()
}
