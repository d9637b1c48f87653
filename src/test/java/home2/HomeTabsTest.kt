/*
 * Builds the home store through HomeViewModelModule with fakes for its tracker, items source, data
 * source and courier, then checks the view states and side effects it emits. store() wires the
 * fakes together. The tracker serves the three tabs, the data source's load supplies the alert
 * link, and the courier records each event it is sent into posted. Every event goes through send,
 * which processes it and then drains the main looper, so states.last() holds the pair that event
 * produced.
 */
package home2

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory
import app.di5.HomeViewModelModule
import app.di5.ItemUpdate
import app.di5.ItemsSource
import app.home.HomeEvent
import app.mvi.SideEffect
import app.repository.DataSource2
import config.EventTracker
import courier.Courier
import eventbus.EventContextChain
import homestate.HomeSideEffect
import hometab.HomeTab
import hometab.TabIcon
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Provider
import navigation.NavTapEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pages.Pages

/** The home screen's tabs: loading, choosing by name, deep links and back, as HomeViewModelModule joins them. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    /**
     * The three tabs sit at indices 0, 1 and 2. The events below name them in other cases, such as
     * "watch" and "MY NEWS", so these names are what the store must match against.
     */
    private val tabs = listOf("Home", "Watch", "My News").map { HomeTab(it, TabIcon.Static(0)) }
    /**
     * Records every event the fake Courier receives, in order. JUnit makes a new instance for each
     * test, so the list starts empty in every test.
     */
    private val posted = mutableListOf<Any>()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * With the default empty alertLink the store emits no OpenDeepLink effect. The returned list
     * collects every (state, effect) pair from subscription onward.
     */
    private fun store(alertLink: Maybe<Uri> = Maybe.empty()): Pair<HomeStore, MutableList<Pair<HomeViewState, SideEffect?>>> {
        val module = HomeViewModelModule()
        val handler = module.createAlertStatusStore(
            object : EventTracker {
                override fun fetchTabs() = Single.just(tabs)
            },
            object : ItemsSource {
                override fun observeItems(keys: List<*>) = Observable.empty<ItemUpdate>()
            },
            object : DataSource2 {
                override fun save(item: String) = Completable.complete()
                // The second test passes Maybe.just(link) here, and the store answers it with an
                // OpenDeepLink side effect.
                override fun load() = alertLink
            },
            object : Courier {
                override fun send(event: Any, contextChain: EventContextChain) {
                    posted += event
                }
            },
            activity.getSharedPreferences("home", Context.MODE_PRIVATE),
        )
        // Each Provider hands back what is built here: the handler above, a side-effect store and
        // a tab state for HOME, and an initial state with HOME selected.
        val store = module.provideHomeViewModel(
            activity,
            Provider { handler },
            Provider { module.createSideEffectStore(Pages.PageKey(), HOME) },
            Provider { module.createTabState(HOME) },
            Provider { HomeViewState(selectedTabIndex = HOME) },
            { _, error -> throw error },
            object : AppConfig {
                override fun log(identifier: Any, type: BreadCrumbCategory, crumb: Any) = Unit
            },
        )
        val states = mutableListOf<Pair<HomeViewState, SideEffect?>>()
        // Subscribing straight after creation captures every emission. The cast holds because the
        // store is given a HomeViewState provider.
        store.viewStates.subscribe { (state, effect) -> states += (state as HomeViewState) to effect }
        return store to states
    }

    /**
     * Work the store posts to the main looper runs only when the looper is idled. Without this
     * call, assertions would read the state from before the event.
     */
    private fun HomeStore.send(event: HomeEvent) {
        process(event)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun tabsLoadAndAreChosenByNameDeepLinkAndBack() {
        val (store, states) = store()
        // The tab named at launch is chosen whatever its case, and selected as a side effect.
        store.send(HomeEvent.Initialize("watch", null))
        assertEquals(tabs, states.last().first.tabs)
        // "watch" matches "Watch" at index 1 even though the case differs.
        assertEquals(1, states.last().first.selectedTabIndex)
        assertEquals(HomeSideEffect.SelectTab(tabs[1]), states.last().second)

        // "MY NEWS" matches "My News", which is index 2.
        store.send(HomeEvent.DeepLink("MY NEWS"))
        assertEquals(2, states.last().first.selectedTabIndex)

        // Back first returns to the home tab, and only then finishes the screen.
        store.send(HomeEvent.BackPressed)
        assertEquals(HOME, states.last().first.selectedTabIndex)
        assertEquals(null, states.last().second)
        store.send(HomeEvent.BackPressed)
        assertEquals(HomeSideEffect.Finish, states.last().second)

        // Choosing a tab directly also sends a NavTapEvent through the courier.
        store.send(HomeEvent.Select(tabs[2]))
        assertEquals(2, states.last().first.selectedTabIndex)
        assertTrue(posted.any { it is NavTapEvent })
    }

    @Test
    fun unknownNamesKeepTheSelectionAndAnAlertLinkOpens() {
        val link = Uri.parse("newsapp://article/1")
        val (store, states) = store(Maybe.just(link))
        // "Music" names none of the three tabs.
        store.send(HomeEvent.Initialize("Music", null))
        // The link's OpenDeepLink may be the last emission, so the selection is read from the last
        // pair carrying any other effect.
        assertEquals(HOME, states.last { it.second !is HomeSideEffect.OpenDeepLink }.first.selectedTabIndex)
        assertEquals(HomeSideEffect.OpenDeepLink(link), states.last().second)

        store.send(HomeEvent.DeepLink("Music"))
        // A deep link to an unknown tab leaves the selection at HOME.
        assertEquals(HOME, states.last().first.selectedTabIndex)
    }

    private companion object {
        /**
         * The index of "Home" in tabs.
         */
        const val HOME = 0
    }
}
