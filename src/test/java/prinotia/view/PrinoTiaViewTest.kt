/*
 * Tests the PrinoTia section feed in two ways. First, it is rendered in a plain AppCompatActivity
 * by show, using a fake PrinoTiaRepository and the home card catalog. Second, the reducer
 * PrinoTiaViewStateFactory and the action handler PrinoTiaResultFactory are called directly with
 * trampoline schedulers, so they run synchronously. Card data comes from JSON stubs parsed with
 * the app's Moshi and mapped by FeedResponseMapper. The UI tests advance the paused choreographer
 * and main looper through settle, find nodes by text or test tag, and invoke their OnClick. They
 * also push actions into the shared ComponentActionSink, just as the catalog's cards do.
 */
package prinotia.view

import android.net.Uri
import androidx.fragment.app.DialogFragment
import actions.ComponentActionSink
import app.action.ComponentAction.BookmarkKey
import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import app.content.SortOption2
import app.content.mapper.ComponentMapper
import app.deeplink.DeepLinkResolver
import app.personalization.EmptyBookmarkPersonalizationRepository
import app.di.ServiceSubcomponent
import app.deeplink.ContentTypeMapperBase.ContentTypeMapper
import app.prinotia.ServiceModule
import com.evtetec.velmedex.VelmeDexApplication
import org.robolectric.RuntimeEnvironment
import app.prinotia.padding.DetailFilter
import app.projection.FollowRaceComponentDetail
import app.services.ServiceSourceProvider
import com.evtetec.activity.home.HomeActivity
import com.evtetec.cuento.entity.article.ArticleEntityActivity
import component.feed.Feed
import gv.DownloadStateResult.DownloadStateValue
import io.reactivex.Completable
import io.reactivex.Single
import model.Follow
import org.junit.Assert.assertTrue
import org.robolectric.util.ReflectionHelpers
import prinotia.overflow.OverflowComponentFactory
import routing.AppContentUriFactory
import screens.settleUntilShown
import section.Sort
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.cards2.ComponentData
import app.cards2.FeedPage
import app.content.ComponentMetadata
import prinotia.PrinoTiaComposable.PrinoTia
import app.theme.ProvideTheme
import androidx.compose.ui.graphics.Color
import app.theme.ApplicationColors
import app.theme.ApplicationTheme
import app.theme.ButtonColors
import app.theme.DualColors
import app.theme.IndicatorColors
import colors.DualColor
import style.PrismGradient
import app.feed.PrinoTiaRepository
import app.feed.component.PageRequestParameters
import app.feed.component.PrinoTiaRequestParameters
import app.feed.mapper.FeedResponseMapper
import app.layout.Section
import app.source.ComponentSource
import com.evtetec.api.unison.component.PrinoTiaResponse
import component.feed.ErrorSource
import component.feed.PagingState
import component.feed.PrinoTiaResult
import component.feed.PrinoTiaViewState
import component.feed.PrinoTiaViewStateFactory
import component.feed.ToastState
import di.network.Client
import externalnav.ExternalNavigator
import io.reactivex.Maybe
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaViewDependencies
import com.evtetec.velmedex.home.feed.injection.compose.DaggerPrinoTiaSubcomponent
import screens.homeCatalog
import prism.PrismContentConfiguration
import android.os.Looper
import android.view.View.MeasureSpec
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import screens.texts
import org.junit.Rule
import screens.ClosesScreens

/**
 * A section's feed drawn by PrinoTiaView: the stand-in's cards, the next page by the feed's link, a
 * card's tap (on home, the screen it links to), a follow, the sort menu and the overflow sheet's
 * bookmark; the rules of its pages and menus.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrinoTiaViewTest {

    @get:Rule
    val closesScreens = ClosesScreens()

    /**
     * The "{{base}}" placeholder is replaced with a localhost origin before parsing. The path is
     * resolved against the working directory. The component lambda given to the mapper returns
     * null, unlike feed(), which maps through ComponentMapper.
     */
    private val cards: List<ComponentData> = File("stubs/content/feed/home.json").readText().replace("{{base}}", "http://localhost")
        .let { Client.factory().moshi().adapter(PrinoTiaResponse::class.java).fromJson(it)!! }
        .let { FeedResponseMapper.toFeed(it, { _, _, _ -> null }, "http://localhost/").components }

    @Test
    fun aSectionsFeedShowsItsPagesByTheNextPageLinkAndCarriesOutATap() {
        // Collects the parameters of each loadPage call, that is, each request after the first
        // page.
        val pages = mutableListOf<PrinoTiaRequestParameters>()
        val opened = mutableListOf<Uri>()
        ShadowChoreographer.setPaused(true)
        // The activity is only created, not started, so setContent can run before start and
        // resume.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = controller.get()
        // The same sink goes to the catalog and to the dependencies, so a card's tap reaches the
        // feed.
        val sink = ComponentActionSink()
        val dependencies = PrinoTiaDependencies(
            application = activity.application,
            activity = activity,
            viewModelStoreOwner = activity,
            prinoTiaArguments = PrinoTiaArguments("top", Section("top", "Top", ComponentSource.Feed("http://feed/top")), null, PrismContentConfiguration()),
            prinoTiaRepository = object : PrinoTiaRepository {
                // The first page holds two cards and a next link of "page-2". The feed uses that
                // link to ask loadPage for more.
                override fun loadInitial(parameters: PrinoTiaRequestParameters) =
                    Observable.just(FeedPage(cards.take(2), pageInfo = ComponentMetadata(next = "page-2")))
                // The second page holds the remaining cards and has no next link, so paging stops
                // there. The parameters are recorded when loadPage is called, not when its
                // Observable is subscribed.
                override fun loadPage(parameters: PrinoTiaRequestParameters) =
                    Observable.just(FeedPage(cards.drop(2))).also { pages += parameters }
                override fun loadPlaceholder(placeholder: ComponentData) = Maybe.empty<ComponentData>()
            },
            viewDependencies = PrinoTiaViewDependencies(
                lifecycle = activity.lifecycle, fragmentManager = activity.supportFragmentManager,
                listFactory = DaggerPrinoTiaSubcomponent.listFactory(activity.application),
                componentCatalog = homeCatalog(activity, sink), componentActionSink = sink,
            ),
            externalNavigator = object : ExternalNavigator {
                // Records the URI instead of navigating anywhere. The Boolean returned by add
                // becomes the method's result.
                override fun navigate(uri: Uri) = opened.add(uri)
            },
        )
        activity.setContent { theme().ProvideTheme { PrinoTia(dependencies) } }
        controller.start().resume().visible()
        val titles = listOf("City council approves new riverside park", "Storm front moves east overnight", "Local team wins season opener")
        val root = activity.window.decorView

        // Keeping only the known titles and comparing lists checks both that all three cards were
        // shown and their order across the two pages.
        assertEquals(titles, settle(root, titles).filter { it in titles })
        // single proves exactly one page was requested. The request carries the "page-2" link and
        // a page size of 50 that the test never set.
        assertEquals(PageRequestParameters.NonInitial("page-2", 50), pages.single().pageRequestParameters)
        assertEquals(ComponentSource.Feed("http://feed/top"), pages.single().dataSource)

        // Taps the first clickable node in depth-first order, which is expected to be the first
        // card.
        clickable(root).first().config[SemanticsActions.OnClick].action!!.invoke()
        settle(root, titles)
        assertEquals(listOf(Uri.parse("newsapp://article/story-1")), opened)
    }

    @Test
    fun aFailedRefreshKeepsTheFeedShownAndAFailedPageKeepsItsLinkForTheRetry() {
        // The factory is given a lambda that always returns 0L, so every reduction sees the same
        // value.
        val factory = PrinoTiaViewStateFactory { 0L }
        val initial = PrinoTiaViewState(component.feed.PrinoTiaConfiguration(), PrinoTiaViewState.FeedState.Loading())
        // With append = false the loaded page replaces the Loading state, and its next link
        // becomes HasNextPage("page-2").
        val shown = factory.reduce(initial, PrinoTiaResult.PageLoaded(FeedPage(cards, pageInfo = ComponentMetadata(next = "page-2")), "http://feed/top", append = false))
        assertEquals(PagingState.HasNextPage("page-2"), shown.feedConfiguration.paging)

        // A refresh that resets and then fails. fold applies the results in order, starting from
        // the shown feed.
        val failedRefresh = listOf(PrinoTiaResult.Loading(reset = true), PrinoTiaResult.LoadFailed(ErrorSource.Page(request(), "1"), IOException()))
            .fold(shown) { state, result -> factory.reduce(state, result) }
        // The loaded feed is kept, and the only change is the LoadFailed toast.
        assertEquals((shown.variant as PrinoTiaViewState.FeedState.Loaded).copy(toast = ToastState.Error.LoadFailed), failedRefresh.variant)

        // A failed page request keeps "page-2" as the next link, so a retry asks for the same
        // page, and it shows the OfflinePaging toast.
        val failedPage = listOf(PrinoTiaResult.PagingStarted, PrinoTiaResult.PagingFailed("page-2", IOException()))
            .fold(shown) { state, result -> factory.reduce(state, result) }
        assertEquals(PagingState.HasNextPage("page-2"), failedPage.feedConfiguration.paging)
        assertEquals(ToastState.Error.OfflinePaging, (failedPage.variant as PrinoTiaViewState.FeedState.Loaded).toast)

        // A failure before anything has loaded leaves no feed to keep, so the variant becomes
        // Error, carrying the same source.
        val failedFirstLoad = factory.reduce(initial, PrinoTiaResult.LoadFailed(ErrorSource.Page(request(), "1"), IOException()))
        assertEquals(PrinoTiaViewState.FeedState.Error(ErrorSource.Page(request(), "1")), failedFirstLoad.variant)
    }

    @Test
    fun aCardsTapOnHomeOpensTheScreenItLinksTo() {
        val server = screens.startStandIn()
        try {
            ShadowChoreographer.setPaused(true)
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val title = "City council approves new riverside park"
            // This is screens.settleUntilShown, which takes a list of texts. It is not this
            // class's private settle.
            settleUntilShown(home.window.decorView, listOf(title))
            tap(home.window.decorView, title)
            settle(home.window.decorView, listOf(title))
            // The card's link opened the article screen as a started activity.
            val opened = shadowOf(home).nextStartedActivity
            assertEquals(ArticleEntityActivity::class.java.name, opened.component?.className)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aFollowTapFollowsTheRaceAndTheCardShowsIt() {
        val server = screens.startStandIn()
        try {
            // The app's own follows: its follow repository, which keeps them on the content server's stand-in.
            val service = (RuntimeEnvironment.getApplication() as VelmeDexApplication).serviceSubcomponent as ServiceSubcomponent
            // Keeps only follow-race cards from the stub, and the stub is expected to contain
            // exactly one.
            val race = feed("stubs/content/feed/blog/election-night.json").filter { it.block is FollowRaceComponentDetail }
            assertEquals(1, race.size)
            // configure swaps in the app's follow status source, so the tap goes through the real
            // repository.
            val (activity, _) = show(race) { it.copy(followPersonalizationRepository = ServiceModule().provideFollowStatusSource(service, ContentTypeMapper)) }
            val root = activity.window.decorView
            settle(root, listOf("Follow race"))
            // If the tagged button is missing, the error message lists every node's tag and text.
            fun button() = nodes(root).singleOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "ELECTION_INTEREST_TAG" }
                ?: error(describe(root))
            // Before the tap, the button's state description reports that the race is not
            // followed.
            assertEquals("Follow race, not following", button().config[SemanticsProperties.StateDescription])

            button().config[SemanticsActions.OnClick].action!!.invoke()
            settle(root, listOf("Following"))
            assertTrue(server.requests().toString(), "POST /follows -> 200" in server.requests())
            // The repository now holds exactly this follow and no others.
            assertEquals(describe(root), setOf(Follow("race-mayor", Follow.FollowType.ELECTION)), service.followRepository().getFollows().blockingGet())
            assertEquals("Following, following", button().config[SemanticsProperties.StateDescription])
        } finally {
            server.stop()
            // Cleared along with stopping the server, so the property does not carry over into
            // later tests.
            System.clearProperty("content.server")
        }
    }

    @Test
    fun aSortChosenInTheSectionsSortMenuAsksForTheFeedAgainSorted() {
        // A sort item whose current option is "latest", with "Latest" and "Oldest" to choose from.
        val sort = Section.ActionBar2.Item.SortItem("sort", null, "Sort", null, null, null,
            Sort("latest", listOf(SortOption2("Latest", "latest"), SortOption2("Oldest", "oldest"))))
        val requests = mutableListOf<PrinoTiaRequestParameters>()
        // requests records every loadInitial and loadPage call, in order.
        val (activity, _) = show(cards, Section.ActionBar2(listOf(sort)), requests)
        val root = activity.window.decorView
        settle(root, titles)
        (nodes(root).singleOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "actionBarSort" } ?: error(describe(root)))
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle(root, titles)
        // The sort menu is a DialogFragment with its own window, so its options are tapped under
        // that dialog's decor view.
        val menu = activity.supportFragmentManager.findFragmentByTag("TAG_SORT_MENU") as DialogFragment
        tap(menu.requireDialog().window!!.decorView, "Oldest")
        settle(root, titles)
        // The first load asks with no sort option and the second with "oldest", which also proves
        // there were exactly two requests.
        assertEquals(listOf(null, "oldest"), requests.map { it.sortOption?.value })
    }

    @Test
    fun aFocusedCardInAGroupOpensTheFeedAtTheGroupsRow() {
        // The interests stub's cards are followed by the first two cards of the climate stub.
        val later = feed("stubs/content/feed/interests.json") + feed("stubs/content/feed/topic/climate.json").take(2)
        // The group wraps only the first of those later cards, so the focused card is reachable
        // only inside the group.
        val group = ComponentData.Standard(app.cards2.ContentBlock.Block.ArticleBlock("group-interests", listOf(later.first()), tags = listOf("decoration:noBackground")))
        val (activity, _) = show(cards + group + later.drop(1)) {
            // The focused id belongs to the card inside the group, not to the group itself.
            it.copy(prinoTiaArguments = arguments().copy(focusedComponentId = later.first().block.id))
        }
        val shown = settle(activity.window.decorView, listOf("Politics"))
        // "Politics" is shown while the first title is not, so the feed opened at the group's row,
        // past the top cards.
        assertTrue(shown.toString(), "Politics" in shown && titles.first() !in shown)
    }

    @Test
    fun theOverflowSheetsBookmarkEntryBookmarksTheCard() {
        val bookmarked = mutableListOf<ComponentData>()
        // Delegates to the empty repository and overrides only the status check and the add,
        // recording each bookmarked card.
        val bookmarks = object : app.personalization.BookmarkPersonalizationRepository by EmptyBookmarkPersonalizationRepository() {
            override fun getBookmarkStatus(componentData: ComponentData) = Single.just(componentData in bookmarked)
            override fun addBookmark(componentData: ComponentData) = Completable.fromAction { bookmarked += componentData }
        }
        // No entitlements are held, for the overflow factory's use.
        val entitled = object : ServiceSourceProvider {
            override fun entitlements() = Observable.just(emptySet<app.content.Content2.ContentReference>())
        }
        val (activity, sink) = show(cards) {
            it.copy(bookmarkPersonalizationRepository = bookmarks, overflowComponentDetailList = OverflowComponentFactory(AppContentUriFactory(), entitled))
        }
        settle(activity.window.decorView, titles)
        // The card as the feed shows it: its bookmark state read by the personalization.
        val shown = brivetia.ZalraTiaPersonalization.withPersonalization(
            cards.first(), mapOf(BookmarkKey(card.contentReferenceOf(cards.first())!!).personalizationKey to DownloadStateValue.Success(false)))
        // Opens the overflow sheet as a card would, by sending the personalized card through the
        // sink.
        sink.onAction(ComponentAction(ComponentActionUris.overflowMenu, shown))
        settle(activity.window.decorView, titles)
        // The sheet opens in a window of its own, the newest one, so its entry is tapped there.
        tap(windows().last(), "Add to library")
        settle(activity.window.decorView, titles)
        assertEquals(listOf("story-1"), bookmarked.map { it.block.id })
    }

    @Test
    fun theOverflowSheetsMarkAsReadEntryMarksTheCardRead() {
        val read = mutableListOf<String>()
        // Progress always reports the card as not completed, so the sheet offers "Mark as read".
        val progress = object : app.personalization.ProgressPersonalizationRepository by app.personalization.EmptyProgressRepository() {
            override fun loadProgress(componentData: ComponentData) =
                Maybe.just(personalization.MediaProgressEntry(card.contentReferenceOf(componentData)!!, 0, completed = false))
            // Saving progress records the card's id instead of storing anything.
            override fun saveProgress(componentData: ComponentData) = Completable.fromAction { read += componentData.block.id }
        }
        val entitled = object : ServiceSourceProvider {
            override fun entitlements() = Observable.just(emptySet<app.content.Content2.ContentReference>())
        }
        val (activity, sink) = show(cards) {
            it.copy(progressPersonalizationRepository = progress, overflowComponentDetailList = OverflowComponentFactory(AppContentUriFactory(), entitled))
        }
        val root = activity.window.decorView
        settle(root, titles)
        // Reads the ViewModel's current state and takes the first card of the loaded feed. The
        // casts assume the feed has loaded.
        fun shownCard() = ((androidx.lifecycle.ViewModelProvider(activity)[component.feed.PrinoTiaViewModel::class.java].viewStates.blockingFirst().first
            as PrinoTiaViewState).variant as PrinoTiaViewState.FeedState.Loaded).feed.let { (it as Feed.LoadedFeed).components.first() }
        sink.onAction(ComponentAction(ComponentActionUris.overflowMenu, shownCard()))
        settle(root, titles)
        tap(windows().last(), "Mark as read")
        settle(root, titles)
        assertEquals(listOf("story-1"), read)

        // The sheet is opened again with the card read from current state, which after the save
        // should offer "Mark as unread".
        sink.onAction(ComponentAction(ComponentActionUris.overflowMenu, shownCard()))
        settle(root, titles)
        assertTrue(describe(windows().last()), "Mark as unread" in texts(windows().last()))
    }

    @Test
    fun theNextPageIsAskedWithThePageSizeAndARepeatedCardIsShownOnce() {
        val factory = PrinoTiaViewStateFactory { 0L }
        val initial = PrinoTiaViewState(component.feed.PrinoTiaConfiguration(), PrinoTiaViewState.FeedState.Loading())
        val first = factory.reduce(initial, PrinoTiaResult.PageLoaded(FeedPage(cards.take(2), pageInfo = ComponentMetadata(next = "page-2")), "http://feed/top", append = false))
        // The appended page repeats the first card and lists the third card onward twice. The
        // expected result is every card's id exactly once, in the original order.
        val next = factory.reduce(first, PrinoTiaResult.PageLoaded(FeedPage(cards.take(1) + cards.drop(2) + cards.drop(2)), "http://feed/top", append = true))
        assertEquals(cards.map { it.block.id }, ((next.variant as PrinoTiaViewState.FeedState.Loaded).feed as Feed.LoadedFeed).components.map { it.block.id })

        val pages = mutableListOf<PrinoTiaRequestParameters>()
        // Trampoline schedulers make act run synchronously, so the test() subscription finishes
        // before the assertion.
        val resultFactory = component.feed.PrinoTiaResultFactory(repository(cards, pages), app.feed.component.UnexpectedSectionFetcher(), arguments(),
            pageSize = 50, ioScheduler = io.reactivex.schedulers.Schedulers.trampoline(), mainScheduler = io.reactivex.schedulers.Schedulers.trampoline())
        // The request names "page-2" but no size, so the factory's pageSize of 50 has to be filled
        // in.
        val asked = PrinoTiaRequestParameters(ComponentSource.Feed("http://feed/top"), emptyList(), null, emptyList(), PageRequestParameters.NonInitial("page-2"))
        resultFactory.act(app.feed2.PrinoTiaAction.LoadPage(asked, "page-2")).test()
        // A request that already carries a size of 10 keeps it.
        resultFactory.act(app.feed2.PrinoTiaAction.LoadPage(asked.copy(pageRequestParameters = PageRequestParameters.NonInitial("page-3", 10)), "page-3")).test()
        assertEquals(listOf(PageRequestParameters.NonInitial("page-2", 50), PageRequestParameters.NonInitial("page-3", 10)), pages.map { it.pageRequestParameters })
    }

    @Test
    fun theDownloadActionOnACardNotYetDownloadedStartsItsDownload() {
        val started = mutableListOf<app.content.Content2.ContentReference2?>()
        val downloads = object : app.personalization.DownloadPersonalizationRepository by app.personalization.EmptyDownloadPersonalizationRepository() {
            override fun startDownload(reference: app.content.Content2.ContentReference2?) =
                Observable.fromCallable { started += reference; app.content.DownloadStatus2.QUEUED }
        }
        // The reference and state key of the first card, which the download result is expected to
        // carry.
        val reference = card.contentReferenceOf(cards.first())!!
        val key = app.action.ComponentAction.DownloadStateKey(reference)
        // The card as the feed shows it when nothing of it is downloaded.
        val shown = brivetia.ZalraTiaPersonalization.withPersonalization(cards.first(), mapOf(key.personalizationKey to DownloadStateValue.Available))
        val resultFactory = component.feed.PrinoTiaResultFactory(repository(cards, mutableListOf()), app.feed.component.UnexpectedSectionFetcher(), arguments(),
            downloadRepository = downloads, ioScheduler = io.reactivex.schedulers.Schedulers.trampoline(), mainScheduler = io.reactivex.schedulers.Schedulers.trampoline())
        // A single result is expected: the card's download state set to success with QUEUED, as
        // the fake repository returns.
        assertEquals(listOf(PrinoTiaResult.Personalized(key, DownloadStateValue.Success(app.content.DownloadStatus2.QUEUED))),
            resultFactory.act(app.feed2.PrinoTiaAction.Action(ComponentAction(action.DetailUris.download(), shown))).test().values())
        // The download was started exactly once, for this card.
        assertEquals(listOf(reference), started)
    }

    @Test
    fun theSectionsActionBarGivesTheFeedsMenusAndABookmarkChangesOnlyItsCard() {
        val sort = Section.ActionBar2.Item.SortItem("sort", null, "Sort", null, null, null, Sort("latest", listOf(SortOption2("Latest", "latest"))))
        val view = Section.ActionBar2.Item.ViewOptionItem("view", null, "View", null, null, null,
            listOf(app.content.ViewOptionSource.Group(listOf(app.content.ViewOptionSource.VerticalItem("v1", "video", "set")))))
        val link = Section.ActionBar2.Item.DirectItem("link", "newsapp://home", "Home", null, null, null, true)
        val factory = PrinoTiaViewStateFactory { 0L }
        val initial = PrinoTiaViewState(component.feed.PrinoTiaConfiguration(), PrinoTiaViewState.FeedState.Loading())
        // The action bar holds a direct link, a sort item and a view-option item.
        val shown = factory.reduce(initial, PrinoTiaResult.PageLoaded(FeedPage(cards), "http://feed/top", append = false, actionBar = Section.ActionBar2(listOf(link, sort, view))))
        assertEquals(listOf(SortOption2("Latest", "latest")), shown.feedConfiguration.sortOptions)
        // The vertical item maps to a view option with its id and label.
        assertEquals(listOf(app.content.ViewOptionSource.ViewOption("v1", "video")), shown.feedConfiguration.viewOptions)
        assertEquals(emptyList<Any>(), shown.feedConfiguration.filters)
        // The bar holds no filter or display item, so both stay empty or null.
        assertEquals(null, shown.feedConfiguration.displayOption)

        val reference = card.contentReferenceOf(cards.first())!!
        // Marks only the first card as bookmarked.
        val bookmarked = factory.reduce(shown, PrinoTiaResult.Personalized(BookmarkKey(reference), DownloadStateValue.Success(true)))
        val components = ((bookmarked.variant as PrinoTiaViewState.FeedState.Loaded).feed as Feed.LoadedFeed).components
        assertEquals(DownloadStateValue.Success(true), components.first().personalizations[BookmarkKey(reference).personalizationKey])
        // Every other card is left unchanged.
        assertEquals(cards.drop(1), components.drop(1))
    }

    /** Lets the loads reach the main thread, and lays out and draws [root] until it shows [expected]. */
    private fun settle(root: View, expected: List<String>): List<String> {
        // Runs up to 50 rounds. Each round sleeps 50 ms of real time so background loads can
        // finish, and idles the main looper for 100 ms. It then measures and lays out the root at
        // its current size and idles the looper again. It returns as soon as every expected text
        // is shown. Otherwise it returns whatever is shown after about 2.5 s of sleeping, and
        // callers assert on that.
        repeat(50) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The choreographer is paused, so layout is forced here with exact specs that match
            // the root's current size.
            root.measure(MeasureSpec.makeMeasureSpec(root.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(root.height, MeasureSpec.EXACTLY))
            root.layout(0, 0, root.width, root.height)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (texts(root).containsAll(expected)) return texts(root)
        }
        return texts(root)
    }


    /**
     * The titles of the stub's first three cards, in feed order.
     */
    private val titles = listOf("City council approves new riverside park", "Storm front moves east overnight", "Local team wins season opener")

    /**
     * Parses a feed stub the same way as cards, but maps each component through ComponentMapper.
     */
    private fun feed(path: String): List<ComponentData> = File(path).readText().replace("{{base}}", "http://localhost")
        .let { Client.factory().moshi().adapter(PrinoTiaResponse::class.java).fromJson(it)!! }
        .let { FeedResponseMapper.toFeed(it, { c, i, tags -> ComponentMapper.mapComponent(c, i, tags) }, "http://localhost/").components }

    private fun arguments(actionBar: Section.ActionBar2 = Section.ActionBar2(emptyList())) =
        PrinoTiaArguments("top", Section("top", "Top", ComponentSource.Feed("http://feed/top"), actionBar = actionBar), null, PrismContentConfiguration())

    /**
     * loadInitial returns all the given components and loadPage returns an empty page. Both record
     * their parameters when called.
     */
    private fun repository(components: List<ComponentData>, requests: MutableList<PrinoTiaRequestParameters>) = object : PrinoTiaRepository {
        override fun loadInitial(parameters: PrinoTiaRequestParameters) = Observable.just(FeedPage(components)).also { requests += parameters }
        override fun loadPage(parameters: PrinoTiaRequestParameters) = Observable.just(FeedPage(emptyList())).also { requests += parameters }
        override fun loadPlaceholder(placeholder: ComponentData) = Maybe.empty<ComponentData>()
    }

    /**
     * Shows a section's feed of [components] as the home's sections are joined: the home's card
     * catalog sending its cards' actions to the feed, the service's settings (DeepLinkResolver)
     * and personalization policy, and what [configure] sets.
     */
    private fun show(
        components: List<ComponentData>,
        actionBar: Section.ActionBar2 = Section.ActionBar2(emptyList()),
        requests: MutableList<PrinoTiaRequestParameters> = mutableListOf(),
        configure: (PrinoTiaDependencies) -> PrinoTiaDependencies = { it },
    ): Pair<AppCompatActivity, ComponentActionSink> {
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = controller.get()
        val sink = ComponentActionSink()
        // configure receives the fully built dependencies, so a caller can replace single fields
        // with copy.
        val dependencies = configure(PrinoTiaDependencies(
            application = activity.application,
            activity = activity,
            viewModelStoreOwner = activity,
            prinoTiaArguments = arguments(actionBar),
            prinoTiaRepository = repository(components, requests),
            personalizationPolicy = DetailFilter(true),
            viewDependencies = PrinoTiaViewDependencies(
                lifecycle = activity.lifecycle, fragmentManager = activity.supportFragmentManager,
                listFactory = DaggerPrinoTiaSubcomponent.listFactory(activity.application),
                componentCatalog = homeCatalog(activity, sink),
                componentActionSink = sink,
                prinoTiaSettings = DeepLinkResolver(),
            ),
        ))
        activity.setContent { theme().ProvideTheme { PrinoTia(dependencies) } }
        controller.start().resume().visible()
        return activity to sink
    }

    /** Taps the clickable node under [root] that shows [text]. */
    private fun tap(root: View, text: String) {
        // Matches exact text in the node or any descendant, because a clickable node's text can
        // sit on a child.
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || node.children.any { shows(it) }
        (clickable(root).lastOrNull { shows(it) } ?: error(describe(root))).config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * A view that is both a Compose root and a ViewGroup contributes its semantics nodes and also
     * those of its child views.
     */
    private fun nodes(view: View): List<SemanticsNode> {
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        val own = if (view is ViewRootForTest) nodes(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList()
    }

    /** The host's theme, as a layout screen sets it for its sections. */
    private fun theme() = ApplicationTheme(
        ApplicationColors(PrismGradient(Color.Black, Color.Blue)), DualColors(DualColor(Color.Black, Color.White)), ButtonColors(IndicatorColors(Color.White)),
    )

    /**
     * Lists each node as tag:text, for failure messages.
     */
    private fun describe(root: View) = nodes(root).joinToString { "${it.config.getOrNull(SemanticsProperties.TestTag)}:${it.config.getOrNull(SemanticsProperties.Text)}" }

    /** The app's windows, the newest last (a sheet opens in a window of its own). */
    private fun windows(): List<View> = ReflectionHelpers.callInstanceMethod(
        ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "getWindowViews",
    )

    /**
     * Parameters for an initial page, used where an ErrorSource must compare equal to another.
     */
    private fun request() = PrinoTiaRequestParameters(ComponentSource.Feed("http://feed/top"), emptyList(), null, emptyList(), PageRequestParameters.Initial())

    /**
     * Collects nodes the same way as nodes(), then keeps only those that have an OnClick action.
     */
    private fun clickable(view: View): List<SemanticsNode> {
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        val own = if (view is ViewRootForTest) nodes(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { clickable(view.getChildAt(it)) } else emptyList()
        return (own + children).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }
}
