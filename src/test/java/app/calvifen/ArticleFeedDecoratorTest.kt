/*
 * Wraps a stub feed repository in ArticleFeedDecorator with an article id and checks the pages the
 * decorator passes on. The stub returns the same components for its first and its next pages.
 * Video components come back as copies that carry the article id and, when the page holds a
 * byline, that byline's override text. Cards and the byline itself come back unchanged, and
 * placeholder loads pass straight through to the stub.
 */
package app.calvifen

import app.abc.detail.VideoComponentDetail
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.ContentBlock.Card2.CardGroupPlaceholder.CardGroupError
import app.cards2.FeedPage
import app.content.Content2
import app.feed.PrinoTiaRepository
import app.feed.component.PageRequestParameters
import app.feed.component.PrinoTiaRequestParameters
import app.source.ComponentSource
import io.reactivex.Maybe
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

/** An article's feed: every page's videos are told which article holds them and its byline. */
class ArticleFeedDecoratorTest {

    /**
     * A video with every playback flag off and its container fields at their defaults, so any
     * containerId or containerByline in the result must have been set by the decorator.
     */
    private val video = VideoComponentDetail("video-1", content = Content2.Empty, mediaAspectRatio = null, inlinePlayable = true,
        inlineAutoplay = false, tapToPlayInline = false, isEdgeToEdge = false, sticky = false)
    private val card = ComponentData.Standard(CardGroupError("group-1"))
    private val placeholder = ComponentData.Placeholder(CardGroupError("group-2"))

    /**
     * Both page loads return the same list, so one expected list checks the first and later pages
     * alike. The stub ignores the request parameters and always answers a placeholder load with
     * card.
     */
    private fun decorated(vararg components: ComponentData) = ArticleFeedDecorator("123", object : PrinoTiaRepository {
        override fun loadInitial(parameters: PrinoTiaRequestParameters) = Observable.just(FeedPage(components.toList(), id = "first"))
        override fun loadPage(parameters: PrinoTiaRequestParameters) = Observable.just(FeedPage(components.toList(), id = "next"))
        override fun loadPlaceholder(placeholder: ComponentData) = Maybe.just<ComponentData>(card)
    })

    /**
     * The stub never reads this source, so the id the videos take comes from the decorator's own
     * argument, not from this feed address.
     */
    private val parameters = PrinoTiaRequestParameters(ComponentSource.Feed("http://feed/article/123"), emptyList(), null, emptyList(), PageRequestParameters.Initial())

    @Test
    fun videosOfEveryPageTakeTheArticleAndItsBylineAndTheRestStays() {
        val byline = ComponentData.Standard(ContentBlock.Block.Byline2("b1", Content2.Empty, overrideText = "By A. Writer"))
        val repository = decorated(card, ComponentData.Standard(video), byline)
        // The byline comes after the video in the page, yet the video still takes its text, so the
        // decorator looks at the whole page rather than only at the components before each video.
        for (page in listOf(repository.loadInitial(parameters).blockingFirst(), repository.loadPage(parameters).blockingFirst())) {
            assertEquals(listOf(card, ComponentData.Standard(video.copy(containerId = "123", containerByline = "By A. Writer")), byline), page.components)
        }
        // The placeholder result is the stub's card, neither decorated nor replaced.
        assertEquals(card, repository.loadPlaceholder(placeholder).blockingGet())
    }

    @Test
    fun withoutABylineAVideoStillTakesTheArticle() {
        val page = decorated(ComponentData.Standard(video)).loadInitial(parameters).blockingFirst()
        // With no byline on the page, only containerId changes and containerByline keeps its
        // default.
        assertEquals(listOf(ComponentData.Standard(video.copy(containerId = "123"))), page.components)
    }
}
