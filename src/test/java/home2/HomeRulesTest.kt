/*
 * Builds the home store from HomeViewModelModule with stub tabs, item updates, storage and event
 * sink. It records every view state and side effect the store emits, and sends home events through
 * it, draining the main looper after each. Each call to store makes a new activity and store but
 * shares one preferences file, so a dismissed popup is remembered across two homes in one test.
 * The last two tests render HomeViewState directly through the view-drawn HomePresenter, then
 * check the bottom navigation menu and the window manager's views.
 */
package home2

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import activityhelper.ActivityHelper
import app.analytics3.AppConfig
import app.analytics3.BreadCrumbCategory
import app.di5.HomeViewModelModule
import app.di5.ItemUpdate
import app.di5.ItemsSource
import app.home.HomeConfiguration
import app.home.HomeEvent
import app.home.HomePagerAdapter
import app.home.HomePopupView
import app.home.HomePresenter
import app.mvi.ViewState
import app.navigation.R
import app.mvi.SideEffect
import app.repository.DataSource2
import config.EventTracker
import com.google.android.material.bottomnavigation.BottomNavigationView
import courier.Courier
import databinding.ActivityHomeBinding
import eventbus.EventContextChain
import helpers.DrawableHelper
import helpers.LayoutHelper
import homestate.HomeSideEffect
import hometab.HomeTab
import hometab.TabIcon
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.time.Duration
import javax.inject.Provider
import navigation.NavClickEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import pages.Pages

/** Home's rules that the tab bar rests on: the popup and its preference, reselecting, an empty tab list, failing tab updates. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {

    /**
     * The second default tab, used as the tab to select and reselect.
     */
    private val watch = HomeTab("Watch", TabIcon.Static(0))
    private val posted = mutableListOf<Any>()
    /**
     * One preferences file per test; the popup test's second store reads what the first one wrote.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("home", Context.MODE_PRIVATE)
    /**
     * Its two numbers come back unchanged in the PopupViewState.Show the store emits.
     */
    private val popup = HomePopupView("Try the new Watch tab", 1, 5_000L)

    private fun store(
        tabs: List<HomeTab> = listOf(HomeTab("Home", TabIcon.Static(0)), watch),
        updates: Observable<ItemUpdate> = Observable.empty(),
    ): MutableList<Pair<HomeViewState, SideEffect?>> {
        // Each store is a new home screen's: its own activity, the same preferences.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val module = HomeViewModelModule()
        // The tabs come from tabs and item updates from updates. Saves succeed with nothing to
        // load, and every event sent is appended to posted.
        val handler = module.createAlertStatusStore(
            object : EventTracker {
                override fun fetchTabs() = Single.just(tabs)
            },
            object : ItemsSource {
                override fun observeItems(keys: List<*>) = updates
            },
            object : DataSource2 {
                override fun save(item: String) = Completable.complete()
                override fun load() = Maybe.empty<android.net.Uri>()
            },
            object : Courier {
                override fun send(event: Any, contextChain: EventContextChain) {
                    posted += event
                }
            },
            preferences,
        )
        // Errors reaching the handler are rethrown, so a failure inside the store fails the test.
        // The initial state has the first tab selected.
        val store = module.provideHomeViewModel(
            activity,
            Provider { handler },
            Provider { module.createSideEffectStore(Pages.PageKey(), 0) },
            Provider { module.createTabState(0) },
            Provider { HomeViewState(selectedTabIndex = 0) },
            { _, error -> throw error },
            object : AppConfig {
                override fun log(identifier: Any, type: BreadCrumbCategory, crumb: Any) = Unit
            },
        )
        val states = mutableListOf<Pair<HomeViewState, SideEffect?>>()
        // Each emission pairs a state with an optional side effect; the assertions read the latest
        // pair.
        store.viewStates.subscribe { (state, effect) -> states += (state as HomeViewState) to effect }
        // send reads home, so store must run before any event is sent.
        home = store
        return states
    }

    private lateinit var home: HomeStore

    private fun send(event: HomeEvent) {
        home.process(event)
        // Draining the looper lets work posted by the store run before the states are read.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun thePopupShowsUntilDismissedAndNeverAgain() {
        var states = store()
        // No tab is named, only the popup, which the first home shows.
        send(HomeEvent.Initialize(null, popup))
        assertEquals(PopupViewState.Show(popup.text, 1, 5_000L), states.last().first.popupViewState)
        send(HomeEvent.DismissPopupView)
        assertEquals(PopupViewState.Hidden, states.last().first.popupViewState)

        // The next home screen, with the same preferences, leaves the popup hidden.
        states = store()
        send(HomeEvent.Initialize(null, popup))
        assertEquals(PopupViewState.Hidden, states.last().first.popupViewState)
    }

    @Test
    fun reselectingATabKeepsTheSelectionAndAsksTheTabToReselect() {
        val states = store()
        // Initialize with "watch" selects the Watch tab at index 1. Reselecting it keeps index 1,
        // emits ReselectTab and posts exactly one NavClickEvent.
        send(HomeEvent.Initialize("watch", null))
        send(HomeEvent.Reselect(watch))
        assertEquals(1, states.last().first.selectedTabIndex)
        assertEquals(HomeSideEffect.ReselectTab(watch), states.last().second)
        assertEquals(listOf<Any>(NavClickEvent(watch)), posted.filterIsInstance<NavClickEvent>())
    }

    @Test
    fun withNoTabsNothingIsSelected() {
        val states = store(tabs = emptyList())
        // With no tabs at all, asking for "watch" leaves selectedTab null and emits no side
        // effect.
        send(HomeEvent.Initialize("watch", null))
        assertNull(states.last().first.selectedTab)
        assertNull(states.last().second)
    }

    @Test
    fun failingTabUpdatesLeaveTheTabsAsLoaded() {
        // The item updates fail at once, yet the tab selection still arrives as it does with
        // working updates.
        val states = store(updates = Observable.error(IOException("offline")))
        send(HomeEvent.Initialize("watch", null))
        assertEquals(watch, states.last().first.selectedTab)
        assertEquals(HomeSideEffect.SelectTab(watch), states.last().second)
    }

    /** The tab bar of the view-drawn home, laid out in [activity]'s content. */
    private fun legacyHome(activity: FragmentActivity) = HomePresenter(
        DrawableHelper(activity), HomePagerAdapter(activity.supportFragmentManager), HomeConfiguration(),
        ActivityHelper(activity), LayoutHelper(activity), activity.savedStateRegistry,
    ) { throw it }.apply {
        // Inflates the home layout attached to the activity's content view, so findViewById on the
        // activity finds the bottom navigation.
        bindView(ActivityHomeBinding.inflate(activity.layoutInflater, activity.findViewById<ViewGroup>(android.R.id.content), true))
    }

    /**
     * Each tab has a real drawable and a factory giving an empty Fragment for the pager.
     */
    private fun tab(title: String) = HomeTab(title, TabIcon.Static(R.drawable.icon_home), { Fragment() })

    @Test
    fun theViewDrawnTabBarHoldsOneItemForOneTabAcrossRenders() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val state: ViewState = HomeViewState(listOf(tab("Home")), 0)
        // Rendering the same state twice checks that a render does not add menu items on top of
        // existing ones: one tab gives one item.
        legacyHome(activity).apply { render(state); render(state) }
        assertEquals(1, activity.findViewById<BottomNavigationView>(R.id.home_bottom_navigation)!!.menu.size())
    }

    @Test
    fun theViewDrawnHomeShowsItsPopupOnceWhileTheStateStaysShow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Counts the views the window manager holds before rendering; the popup shows as one more
        // view.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        val before = windows.views.size
        val state = HomeViewState(listOf(tab("Home"), tab("Watch")), 0, PopupViewState.Show(popup.text, 1, 0L))
        // Selecting the other tab renders again while the popup still shows.
        legacyHome(activity).apply { render(state as ViewState); render(state.copy(selectedTabIndex = 1) as ViewState) }
        // A second of looper time lets a posted popup appear before counting. Two renders while
        // the state stays Show add one view, not two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(before + 1, windows.views.size)
    }
}
