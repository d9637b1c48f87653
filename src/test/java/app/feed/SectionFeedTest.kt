package app.feed

import androidx.appcompat.app.AppCompatActivity
import app.cards2.ComponentData
import app.cards2.ContentBlock.Card2.CardGroupPlaceholder.CardGroupError
import app.cards2.FeedPage
import app.feed.component.LayoutSectionRepository
import app.feed.component.PageRequestParameters
import app.feed.component.PrinoTiaRequestParameters
import app.layout.Section
import app.source.ComponentSource
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaDependencies
import prism.PrismContentConfiguration

/** A section's feed: its first page asked for once, a failure shown until retried, a section found by its id. */
@RunWith(RobolectricTestRunner::class)
class SectionFeedTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
    private val section = Section("top", "Top", ComponentSource.Feed("http://feed/top"))
    private val page = FeedPage(listOf(ComponentData.Standard(CardGroupError("story-1"))))
    private val asked = mutableListOf<PrinoTiaRequestParameters>()
    private val shown = mutableListOf<List<*>>()
    private val answers = mutableListOf<Observable<FeedPage>>()
    private val feed = SectionFeedViewModel()

    private fun dependencies(layoutSection: Section?) = PrinoTiaDependencies(
        application = activity.application,
        activity = activity,
        viewModelStoreOwner = activity,
        prinoTiaArguments = PrinoTiaArguments("top", layoutSection, "story-1", PrismContentConfiguration()),
        prinoTiaRepository = object : PrinoTiaRepository {
            override fun loadInitial(parameters: PrinoTiaRequestParameters) = answers.removeAt(0).also { asked += parameters }
            override fun loadPage(parameters: PrinoTiaRequestParameters) = Observable.error<FeedPage>(AssertionError())
            override fun loadPlaceholder(placeholder: ComponentData) = Maybe.empty<ComponentData>()
        },
        onContentLoaded = { shown += it },
        layoutSectionRepository = object : LayoutSectionRepository {
            override fun fetchSection(id: String) = Single.just<Any>(Section(id, id, ComponentSource.Feed("http://feed/$id")))
        },
    )

    /** Lets the load, which runs on a background thread, reach the main thread. */
    private fun settle() {
        repeat(50) {
            if (feed.state != SectionFeedViewModel.State.Loading) return
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun aFailedLoadStaysFailedUntilRetriedAndIsNotAskedForAgainByItself() {
        val error = IOException("503")
        answers += listOf(Observable.error(error), Observable.just(page))
        val dependencies = dependencies(section)
        feed.loadOnce(dependencies)
        settle()
        assertEquals(SectionFeedViewModel.State.Failed(error), feed.state)
        feed.loadOnce(dependencies)
        assertEquals(1, asked.size)

        feed.load(dependencies)
        settle()
        assertEquals(SectionFeedViewModel.State.Loaded(page), feed.state)
        assertEquals(listOf<List<*>>(page.components), shown)
    }

    @Test
    fun aSectionNotInTheArgumentsIsFetchedByItsIdAndAskedForFromTheFocusedEntry() {
        answers += Observable.just(page)
        feed.loadOnce(dependencies(null))
        settle()
        assertEquals(SectionFeedViewModel.State.Loaded(page), feed.state)
        assertEquals(ComponentSource.Feed("http://feed/top"), asked.single().dataSource)
        assertEquals(PageRequestParameters.Initial("story-1"), asked.single().pageRequestParameters)
    }
}
