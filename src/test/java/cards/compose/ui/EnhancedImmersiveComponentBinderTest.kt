/*
 * Loads the watch feed fixture, maps it with FeedResponseMapper and builds a section's catalog
 * from the app's Dagger graph. An activity component is created first, then a component compose
 * subcomponent factory is handed to ScrollStateModule.provideScrollState. The feed's second
 * component is looked up in that catalog, composed into an AppCompatActivity and inspected through
 * the semantics trees under the decor view. The first test taps the card and its buttons and
 * checks what reaches the section's action stream. The second checks that the action button is
 * laid out with a width. Both tests repeat the same setup in full.
 */
package cards.compose.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.cards2.ComponentAction
import app.di.ActivityComponentFactory
import app.di.ActivityItemsProvider
import app.di.ApplicationConfigurationDependencies
import app.di.ComponentScope
import app.di.DaggerAdSubcomponent
import app.di.DaggerAppComponent
import app.feed.mapper.FeedResponseMapper
import app.injection.DaggerComponentComposeSubcomponent
import app.prinotia.injection.ScrollStateModule
import binding.ComponentBinding
import com.evtetec.api.unison.component.PrinoTiaResponse
import com.evtetec.velmedex.VelmeDexApplication
import com.google.common.base.Optional
import di.network.Client
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import screens.ClosesScreens
import screens.settleUntilShown

/**
 * The stand-in's watch feed's enhanced immersive card, drawn by the binder that a section's
 * component compose subcomponent registers for it; its taps reach the section's action sink.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhancedImmersiveComponentBinderTest {

    /**
     * JUnit applies this rule around each test. The get: target puts the annotation on the
     * property's getter, since JUnit reads rules from public members.
     */
    @get:Rule
    val closesScreens = ClosesScreens()

    @Test
    fun theImmersiveCardShowsItsTextsAndHandsOnItsTapActionAndMenu() {
        // {{base}} is replaced with a localhost host, as in the feed mapping tests.
        val json = File("stubs/content/feed/watch.json").readText().replace("{{base}}", "http://localhost")
        // The unknown-component callback returns null, so any component the mapper does not know
        // is left out.
        val page = FeedResponseMapper.toFeed(Client.factory().moshi().adapter(PrinoTiaResponse::class.java).fromJson(json)!!, { _, _, _ -> null }, "http://localhost/")
        val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = controller.get()
        // The cast fails the test if the service subcomponent is not a ComponentScope.
        val services = app.serviceSubcomponent as ComponentScope
        // Fixed configuration values are passed here, and the items provider returns an empty
        // list.
        val navigators = ActivityComponentFactory().createActivityComponent(
            DaggerAppComponent.builder(), activity, services,
            ApplicationConfigurationDependencies(1, "1.0", "brand", "android", "app"),
            ActivityItemsProvider { emptyList<Any>() },
        )
        // Optional.absent() passes no value for the last argument.
        val section = ScrollStateModule().provideScrollState(
            activity,
            DaggerComponentComposeSubcomponent.factory(
                DaggerAdSubcomponent.factory(services, app.telemetrySubcomponent), navigators, app.telemetrySubcomponent, services, services.networkComponent(),
            ),
            Optional.absent(),
        )
        val actions = mutableListOf<ComponentAction>()
        // Subscribed before anything is drawn, so every tap's action is collected in tap order.
        section.config.actions.subscribe { actions += it }
        // Index 1 is the card under test in this fixture. The class check below fails if the
        // catalog picks another binder for it.
        val card = page.components[1]
        val binder = section.catalog.binderFor(card)
        assertEquals(EnhancedImmersiveComponentBinder::class, binder!!::class)

        activity.setContent { (binder as ComponentBinding.ComponentBinder).bind(card) }
        controller.start().resume().visible()
        // Idles the main looper once so composition and layout finish before the semantics are
        // read.
        ShadowLooper.idleMainLooper()
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) { nodes += node; node.children.forEach(::collect) }
        fun find(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // The found texts are the failure message. containsAll lets other texts appear as well.
        assertTrue(texts.toString(), texts.containsAll(listOf("Local", "Night market returns to the harbour", "Watch now", "Share")))

        // With null it taps the first clickable node. With a text, it taps the first clickable
        // node that has a direct child carrying that text, so a label nested deeper does not
        // match.
        fun tap(text: String?) = nodes.first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                (text == null || nodes.any { n -> n.parent?.id == it.id && n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true })
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Taps the card, then Watch now, then Share. The first two are expected to give the same
        // video link, and the third a share link with the encoded page URL and title as query
        // parameters.
        tap(null)
        tap("Watch now")
        tap("Share")
        assertEquals(listOf("newsapp://video/watch-2", "newsapp://video/watch-2", "newsapp://share/watch-2?url=https%3A%2F%2Fexample.com%2Fvideo%2Fwatch-2&title=Night%20market%20returns%20to%20the%20harbour"), actions.map { it.uri.toString() })
        // Each action's payload title is expected to be the label tapped; the card's own tap
        // carries its headline.
        assertEquals(listOf("Night market returns to the harbour", "Watch now", "Share"), actions.map { it.payload.title })
    }

    @Test
    fun theCardsActionItemKeepsAWidthBesideItsMenu() {
        val json = File("stubs/content/feed/watch.json").readText().replace("{{base}}", "http://localhost")
        val page = FeedResponseMapper.toFeed(Client.factory().moshi().adapter(PrinoTiaResponse::class.java).fromJson(json)!!, { _, _, _ -> null }, "http://localhost/")
        val app = RuntimeEnvironment.getApplication() as VelmeDexApplication
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = controller.get()
        val services = app.serviceSubcomponent as ComponentScope
        val navigators = ActivityComponentFactory().createActivityComponent(
            DaggerAppComponent.builder(), activity, services,
            ApplicationConfigurationDependencies(1, "1.0", "brand", "android", "app"),
            ActivityItemsProvider { emptyList<Any>() },
        )
        val section = ScrollStateModule().provideScrollState(
            activity,
            DaggerComponentComposeSubcomponent.factory(
                DaggerAdSubcomponent.factory(services, app.telemetrySubcomponent), navigators, app.telemetrySubcomponent, services, services.networkComponent(),
            ),
            Optional.absent(),
        )
        val binder = section.catalog.binderFor(page.components[1]) as ComponentBinding.ComponentBinder
        activity.setContent { binder.bind(page.components[1]) }
        controller.start().resume().visible()
        // settleUntilShown is given both labels here, rather than the single looper idle the first
        // test uses.
        settleUntilShown(activity.window.decorView, listOf("Watch now", "Share"))
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) { nodes += node; node.children.forEach(::collect) }
        fun find(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
        // The card has a menu ("Share") beside its metadata, and its action item ("Watch now") still shows.
        val actionItem = nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "immersiveCardInlineButton" }
        // The node's measured size is the failure message, and a width above zero is required.
        assertTrue(actionItem.size.toString(), actionItem.size.width > 0)
    }
}
