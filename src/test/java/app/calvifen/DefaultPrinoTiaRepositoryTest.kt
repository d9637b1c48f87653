/*
 * Runs DefaultPrinoTiaRepository over a fake PrinoTiaApi and an entity store registry. The fake
 * records each call as a list of its name and the arguments the tests compare. The registry's one
 * store counts how often storing is asked for. Filters become region query parameters through a
 * lambda handed to the repository. Each test sets the API's answer where needed, calls the
 * repository and then checks the emitted page or error, the recorded calls and the store count.
 */
package app.calvifen

import app.cards2.ComponentData
import app.cards2.ContentBlock.Card2.CardGroupPlaceholder
import app.cards2.ContentBlock.Card2.CardGroupPlaceholder.CardGroupError
import app.feed.component.PageRequestParameters
import app.feed.component.PrinoTiaRequestParameters
import app.source.ComponentSource
import com.evtetec.api.unison.component.PlaceholderPrinoTiaResponse
import com.evtetec.api.unison.component.PrinoTiaApi
import com.evtetec.api.unison.component.PrinoTiaResponse
import entities.AssociatedEntityStoreRegistry
import filterquery.FilterQueryParameterTransformer.QueryParameter
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The section feed's repository: what it asks the feed server, and what a failure or a local source gives. */
class DefaultPrinoTiaRepositoryTest {

    /**
     * Each entry keeps only the arguments a test compares; headers and sort are not recorded.
     */
    private val calls = mutableListOf<List<Any?>>()
    private var stored = 0
    /**
     * By default a feed call answers with an empty response and a placeholder call fails with the
     * message offline, which the card-group test relies on.
     */
    private var answer: Single<PrinoTiaResponse> = Single.just(PrinoTiaResponse())
    private var placeholderAnswer: Single<PlaceholderPrinoTiaResponse> = Single.error(IOException("offline"))

    private val api = object : PrinoTiaApi {
        override fun a(url: String, filters: Map<String, String>, sort: String?, headers: Map<String, String>, queryParameters: Map<String, String>) =
            answer.also { calls += listOf("first", url, filters, queryParameters) }
        override fun contentPage(url: String, page: String, count: Int, filters: Map<String, String>, sort: String?, queryParameters: Map<String, String>) =
            answer.also { calls += listOf("page", url, page, count, filters) }
        override fun placeholderContent(url: String) = placeholderAnswer.also { calls += listOf("placeholder", url) }
    }

    /**
     * Every filter maps to a parameter named region. When several filters share that name, the
     * request keeps only the last one, as the paging test shows with north then south.
     */
    private val repository = DefaultPrinoTiaRepository(
        api,
        { filters -> filters.map { QueryParameter("region", it.toString()) } },
        AssociatedEntityStoreRegistry().apply { register { Completable.fromAction { stored++ } } },
        false,
    )

    /**
     * Only the source, the filters and the page vary between tests; the other request fields are
     * fixed.
     */
    private fun parameters(source: ComponentSource, page: PageRequestParameters, filters: List<Any?> = emptyList()) =
        PrinoTiaRequestParameters(source, filters, null, emptyList(), page)

    @Test
    fun aServerErrorFailsTheLoadAndStoresNothing() {
        val error = IOException("503")
        // The fake reads answer when it is called, so the error must be set before the load is
        // made.
        answer = Single.error(error)
        repository.loadInitial(parameters(ComponentSource.Feed("http://feed/home"), PageRequestParameters.Initial()))
            .test().assertError(error)
        // A failed load leaves the store count at zero, so nothing is stored from a failed
        // response.
        assertEquals(0, stored)
    }

    @Test
    fun anEmptyFeedIsOneEmptyPageAskedForWithTheFocusedEntry() {
        // An Initial page with an entry id is sent as the first-page call with entry-id among its
        // query parameters. With no filters, the filter map is empty.
        val page = repository.loadInitial(parameters(ComponentSource.Feed("http://feed/home"), PageRequestParameters.Initial("story-9")))
            .test().assertComplete().values().single()
        assertTrue(page.components.isEmpty())
        assertEquals(listOf(listOf("first", "http://feed/home", emptyMap<String, String>(), mapOf("entry-id" to "story-9"))), calls)
        // One successful load asks the registry to store exactly once.
        assertEquals(1, stored)
    }

    @Test
    fun laterPagesAskForTheirPageAndCountWithTheLastValueOfEachFilter() {
        // NonInitial("2", 20) is sent as page 2 with a count of 20. The filters north and south
        // both map to region, and the map keeps south.
        repository.loadPage(parameters(ComponentSource.Feed("http://feed/home"), PageRequestParameters.NonInitial("2", 20), listOf("north", "south")))
            .test().assertComplete()
        assertEquals(listOf(listOf("page", "http://feed/home", "2", 20, mapOf("region" to "south"))), calls)
    }

    @Test
    fun inlineComponentsAreOnePageThatCannotPage() {
        val card = ComponentData.Standard(CardGroupError("inline"))
        // The source mixes a real component with a plain string, and only the component reaches
        // the page.
        val source = ComponentSource.Components(listOf(card, "not a component"))
        repository.loadInitial(parameters(source, PageRequestParameters.Initial())).test().assertValue { it.components == listOf(card) }
        // Inline components form a single page, so asking for a further page fails, and neither
        // load reaches the API.
        repository.loadPage(parameters(source, PageRequestParameters.NonInitial("2"))).test().assertError(Throwable::class.java)
        assertTrue(calls.isEmpty())
    }

    @Test
    fun downloadsAreRefusedWhenAsked() {
        // The Downloads source throws as soon as the load is called, rather than emitting an error
        // to a subscriber.
        assertThrows(IllegalStateException::class.java) {
            repository.loadInitial(parameters(ComponentSource.Downloads, PageRequestParameters.Initial()))
        }
    }

    @Test
    fun aCardGroupThatFailsToLoadBecomesItsErrorCardAndOtherPlaceholdersLoadNothing() {
        // A group placeholder is fetched from its own address. When that call fails, the result is
        // a CardGroupError with the group's id, the failure's message and its tags. The same group
        // wrapped as Standard gives no value and makes no call, so exactly one call is recorded.
        val group = CardGroupPlaceholder("group-1", "http://feed/group-1", tags = listOf("style:row"))
        repository.loadPlaceholder(ComponentData.Placeholder(group)).test()
            .assertValue(ComponentData.Standard(CardGroupError("group-1", "offline", listOf("style:row"))))
        repository.loadPlaceholder(ComponentData.Standard(group)).test().assertComplete().assertNoValues()
        assertEquals(listOf(listOf("placeholder", "http://feed/group-1")), calls)
    }
}
