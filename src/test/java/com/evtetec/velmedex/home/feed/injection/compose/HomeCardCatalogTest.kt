package com.evtetec.velmedex.home.feed.injection.compose

import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import actions.ComponentActionSink
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.cards2.ComponentAction
import app.feed.mapper.FeedResponseMapper
import binders.InlineGridCardBinder
import binders.StackedGridCardBinder
import binders.WeatherModuleComponentBinder
import app.stacked.StackedVideoPlayerFactory
import app.content.mapper.ComponentMapper
import com.evtetec.velmedex.cfa.model.WeatherComponent
import com.evtetec.velmedex.cfa.model.WeatherData
import binding.ComponentBinding
import com.evtetec.api.unison.component.PrinoTiaResponse
import di.network.Client
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import screens.homeCatalog
import org.junit.Rule
import screens.ClosesScreens

/**
 * The stand-in's home feed cards, each drawn by the binder that the home feed's card catalog
 * (HomeFeedDependenciesModule.createComponentRenderer) registers for its layout.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeCardCatalogTest {

    @get:Rule
    val closesScreens = ClosesScreens()

    @Test
    fun homeCardsAreDrawnByTheirLayoutsBinder() {
        // The stub holds a {{base}} placeholder, which is replaced so its addresses read as
        // localhost, matching the base handed to the mapper.
        val json = File("stubs/content/feed/home.json").readText().replace("{{base}}", "http://localhost")
        // The three-argument lambda answers null every time. The mapped components keep feed
        // order, which the binder list below follows.
        val page = FeedResponseMapper.toFeed(Client.factory().moshi().adapter(PrinoTiaResponse::class.java).fromJson(json)!!, { _, _, _ -> null }, "http://localhost/")
        // Only create runs here, so the catalog is built on an activity that is not yet started;
        // start, resume and visible follow once the content is set.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val actions = mutableListOf<Any?>()
        // Each action the bound card emits is appended to actions, which the click check below
        // expects to hold exactly one entry.
        val sink = ComponentActionSink().also { it.actions.subscribe { action -> actions += action } }
        val catalog = homeCatalog(controller.get(), sink)
        val binders = page.components.map { catalog.binderFor(it) }
        // Three components give three binders in order: the middle card takes the inline grid
        // binder and the outer two the stacked one.
        assertEquals(listOf(StackedGridCardBinder::class, InlineGridCardBinder::class, StackedGridCardBinder::class), binders.map { it!!::class })

        // The binder is cast to ComponentBinding.ComponentBinder to call its composable bind on
        // the first component.
        controller.get().setContent { (binders[0] as ComponentBinding.ComponentBinder).bind(page.components[0]) }
        controller.start().resume().visible()
        // Draining the main looper lets composition and layout finish before the semantics tree is
        // read.
        ShadowLooper.idleMainLooper()
        val nodes = mutableListOf<SemanticsNode>()
        // Walks the unmerged tree, so child texts stay as separate entries instead of being merged
        // into a clickable parent.
        fun collect(node: SemanticsNode) { nodes += node; node.children.forEach(::collect) }
        fun find(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(controller.get().window.decorView)
        // A node's Text property is a list of annotated strings, so each one is flattened to its
        // plain text.
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(texts.toString(), "City council approves new riverside park" in texts)

        // Invokes the OnClick action of the first clickable node in tree order directly, without
        // any touch event.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("newsapp://article/story-1", (actions.single() as ComponentAction).uri.toString())
    }

    @Test
    fun videoCardsAndWeatherModulesAreDrawnByTheHomeFeedsOwnBinders() {
        val video = FeedResponseMapper.toFeed(
            Client.factory().moshi().adapter(PrinoTiaResponse::class.java)
                .fromJson(File("stubs/content/feed/watch.json").readText().replace("{{base}}", "http://localhost"))!!,
            { _, _, _ -> null }, "http://localhost/",
        ).components.first()
        // A daily-forecast weather component mapped at position 0 with an empty list; a null
        // result from the mapper fails here on !!.
        val weather = ComponentMapper.mapComponent(WeatherComponent(WeatherData(forecastType = "daily")), 0, emptyList())!!
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val catalog = homeCatalog(controller.get(), ComponentActionSink())
        // The Watch feed's playable stacked card is the video card's, registered after the stacked grid card.
        assertEquals(StackedVideoPlayerFactory::class, catalog.binderFor(video)!!::class)
        assertEquals(WeatherModuleComponentBinder::class, catalog.binderFor(weather)!!::class)
    }
}
