package prinotia.view

import android.net.Uri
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
import com.evtetec.velmedex.home.feed.injection.compose.HomeSectionFeedModule
import prism.PrismContentConfiguration
import android.os.Looper
import android.view.View.MeasureSpec
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import screens.texts

/** A section's feed drawn by PrinoTiaView: the stand-in's cards, the next page by the feed's link, a card's tap. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrinoTiaViewTest {

    private val cards: List<ComponentData> = File("stubs/content/feed/home.json").readText().replace("{{base}}", "http://localhost")
        .let { Client.factory().moshi().adapter(PrinoTiaResponse::class.java).fromJson(it)!! }
        .let { FeedResponseMapper.toFeed(it, { _, _, _ -> null }, "http://localhost/").components }

    @Test
    fun aSectionsFeedShowsItsPagesByTheNextPageLinkAndCarriesOutATap() {
        val pages = mutableListOf<PrinoTiaRequestParameters>()
        val opened = mutableListOf<Uri>()
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = controller.get()
        val dependencies = PrinoTiaDependencies(
            application = activity.application,
            activity = activity,
            viewModelStoreOwner = activity,
            prinoTiaArguments = PrinoTiaArguments("top", Section("top", "Top", ComponentSource.Feed("http://feed/top")), null, PrismContentConfiguration()),
            prinoTiaRepository = object : PrinoTiaRepository {
                override fun loadInitial(parameters: PrinoTiaRequestParameters) =
                    Observable.just(FeedPage(cards.take(2), pageInfo = ComponentMetadata(next = "page-2")))
                override fun loadPage(parameters: PrinoTiaRequestParameters) =
                    Observable.just(FeedPage(cards.drop(2))).also { pages += parameters }
                override fun loadPlaceholder(placeholder: ComponentData) = Maybe.empty<ComponentData>()
            },
            viewDependencies = PrinoTiaViewDependencies(
                lifecycle = activity.lifecycle, fragmentManager = activity.supportFragmentManager,
                listFactory = HomeSectionFeedModule().provideListFactory(activity.application),
            ),
            externalNavigator = object : ExternalNavigator {
                override fun navigate(uri: Uri) = opened.add(uri)
            },
        )
        // The host's theme, as a layout screen sets it for its sections.
        val theme = ApplicationTheme(
            ApplicationColors(PrismGradient(Color.Black, Color.Blue)), DualColors(DualColor(Color.Black, Color.White)), ButtonColors(IndicatorColors(Color.White)),
        )
        activity.setContent { theme.ProvideTheme { PrinoTia(dependencies) } }
        controller.start().resume().visible()
        val titles = listOf("City council approves new riverside park", "Storm front moves east overnight", "Local team wins season opener")
        val root = activity.window.decorView

        assertEquals(titles, settle(root, titles).filter { it in titles })
        assertEquals(PageRequestParameters.NonInitial("page-2", 50), pages.single().pageRequestParameters)
        assertEquals(ComponentSource.Feed("http://feed/top"), pages.single().dataSource)

        clickable(root).first().config[SemanticsActions.OnClick].action!!.invoke()
        settle(root, titles)
        assertEquals(listOf(Uri.parse("newsapp://article/story-1")), opened)
    }

    @Test
    fun aFailedRefreshKeepsTheFeedShownAndAFailedPageKeepsItsLinkForTheRetry() {
        val factory = PrinoTiaViewStateFactory { 0L }
        val initial = PrinoTiaViewState(component.feed.PrinoTiaConfiguration(), PrinoTiaViewState.FeedState.Loading())
        val shown = factory.reduce(initial, PrinoTiaResult.PageLoaded(FeedPage(cards, pageInfo = ComponentMetadata(next = "page-2")), "http://feed/top", append = false))
        assertEquals(PagingState.HasNextPage("page-2"), shown.feedConfiguration.paging)

        val failedRefresh = listOf(PrinoTiaResult.Loading(reset = true), PrinoTiaResult.LoadFailed(ErrorSource.Page(request(), "1"), IOException()))
            .fold(shown) { state, result -> factory.reduce(state, result) }
        assertEquals((shown.variant as PrinoTiaViewState.FeedState.Loaded).copy(toast = ToastState.Error.LoadFailed), failedRefresh.variant)

        val failedPage = listOf(PrinoTiaResult.PagingStarted, PrinoTiaResult.PagingFailed("page-2", IOException()))
            .fold(shown) { state, result -> factory.reduce(state, result) }
        assertEquals(PagingState.HasNextPage("page-2"), failedPage.feedConfiguration.paging)
        assertEquals(ToastState.Error.OfflinePaging, (failedPage.variant as PrinoTiaViewState.FeedState.Loaded).toast)

        val failedFirstLoad = factory.reduce(initial, PrinoTiaResult.LoadFailed(ErrorSource.Page(request(), "1"), IOException()))
        assertEquals(PrinoTiaViewState.FeedState.Error(ErrorSource.Page(request(), "1")), failedFirstLoad.variant)
    }

    /** Lets the loads reach the main thread, and lays out and draws [root] until it shows [expected]. */
    private fun settle(root: View, expected: List<String>): List<String> {
        repeat(50) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            root.measure(MeasureSpec.makeMeasureSpec(root.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(root.height, MeasureSpec.EXACTLY))
            root.layout(0, 0, root.width, root.height)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (texts(root).containsAll(expected)) return texts(root)
        }
        return texts(root)
    }

    private fun request() = PrinoTiaRequestParameters(ComponentSource.Feed("http://feed/top"), emptyList(), null, emptyList(), PageRequestParameters.Initial())

    private fun clickable(view: View): List<SemanticsNode> {
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        val own = if (view is ViewRootForTest) nodes(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { clickable(view.getChildAt(it)) } else emptyList()
        return (own + children).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
    }
}
