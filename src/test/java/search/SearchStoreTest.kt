package search

import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory
import app.browse.PrinoTiaMapper
import app.cards2.ContentBlock
import app.di.DataSourceModule
import app.di2.BrowseModule
import com.evtetec.velmedex.VelmeDexApplication
import courier.Courier
import di.network.Client
import di.network.cache.HttpCacheName
import eventbus.EventContextChain
import helpers.IntegerHelper
import helpers.StringHelper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import app.search.SearchIntent
import stubs.ContentServer

/**
 * A query typed into search reaches the configuration's search endpoint (BrowseModule's search
 * repository), and the store's view state holds the stand-in's answer: the result line and the
 * cards of its data that hold the query.
 */
@RunWith(RobolectricTestRunner::class)
class SearchStoreTest {

    @Test
    fun aQueryShowsTheCardsThatHoldIt() {
        val server = ContentServer(File("stubs/content")).start(0)
        System.setProperty("content.server", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
            val client = Client.factory().create(app, HttpCacheName("search-test-cache"), app.serviceSubcomponent.okHttpClient())
            val configuration = DataSourceModule().createDataSource(app.serviceSubcomponent as app.di.ServiceSubcomponent, client, app.assets)
            val module = BrowseModule()
            val repository = module.provideSearchRepository(
                module.provideSearchApi(client.retrofit()),
                PrinoTiaMapper(StringHelper(app), IntegerHelper(app)),
                configuration,
            )
            val courier = object : Courier {
                override fun send(event: Any, contextChain: EventContextChain) = Unit
            }
            val store = SearchStore(
                SearchActor(20, repository, courier),
                SearchReducer(),
                SearchViewState(content = SearchContent.Empty2),
                SideEffectFactory(),
                { throw it },
                object : AppConfig {
                    override fun log(identifier: Any, type: BreadCrumbCategory, crumb: Any) = Unit
                },
            )
            var state: SearchViewState? = null
            store.viewStates.subscribe { (viewState, _) -> state = viewState as SearchViewState }

            store.process(SearchIntent.QueryChanged("Riverside"))
            repeat(50) {
                if (state?.content != SearchContent.Loaded) {
                    Thread.sleep(100)
                    ShadowLooper.idleMainLooper()
                }
            }

            assertEquals(SearchContent.Loaded, state?.content)
            val texts = state!!.cards.map { (it.block as ContentBlock.Card2).primaryText }
            assertTrue(texts.toString(), texts.any { it.contains("riverside park") })
            assertTrue(texts.toString(), texts.first().startsWith("Showing") && texts.first().contains("Riverside"))
            assertTrue(server.requests().toString(), server.requests().any { it.startsWith("GET /search?q=Riverside") })
        } finally {
            server.stop()
        }
    }
}
