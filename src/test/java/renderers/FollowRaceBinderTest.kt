/*
 * Parses the election-night blog feed, takes its single follow-race component and asks the section
 * catalog for that component's binder. It then composes the binder's output in a Robolectric
 * activity and walks every Compose semantics tree in the window to check the texts and the
 * button's state. Next it invokes the button's click action twice, before and after notifications
 * are turned off on the shadow NotificationManager. The sink's actions are recorded in the order
 * they are emitted, and the second one is resolved into the notification prompt's dialog.
 */
package renderers

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import actions.ComponentActionSink
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.cards2.ComponentAction
import app.cards2.ComponentActionUris
import app.content.mapper.ComponentMapper
import app.deeplink.DeepLinkResolver
import app.feed2.PrinoTiaAction
import app.feed.mapper.FeedResponseMapper
import app.projection.FollowRaceComponentDetail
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import screens.homeCatalog

/**
 * The election blog's race to follow, drawn by the binder that the card catalog registers for it
 * with the race's follow button: a tap follows the race, or, while notifications are off, asks
 * the user to turn them on (an information dialog with the settings address as its action).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FollowRaceBinderTest {

    @Test
    fun theRacesButtonFollowsItOrPromptsForNotifications() {
        val json = File("stubs/content/feed/blog/election-night.json").readText().replace("{{base}}", "http://localhost")
        val page = FeedResponseMapper.toFeed(
            Client.factory().moshi().adapter(PrinoTiaResponse::class.java).fromJson(json)!!,
            { component, index, tags -> ComponentMapper.mapComponent(component, index, tags) },
            "http://localhost/",
        )
        // single throws if the feed holds no follow-race component or more than one.
        val race = page.components.single { it.block is FollowRaceComponentDetail }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val actions = mutableListOf<ComponentAction>()
        // Every action the binder sends is appended here in emission order, and the asserts below
        // index into that order.
        val sink = ComponentActionSink().also { it.actions.subscribe { action -> actions += action } }
        val binder = homeCatalog(controller.get(), sink).binderFor(race)
        // binderFor can return null. The exact class is compared, so a subclass would fail.
        assertEquals(FollowRaceBinder::class, binder!!::class)

        // Content is set before the lifecycle moves, so the first composition runs as the activity
        // becomes visible and the looper idles.
        controller.get().setContent { (binder as ComponentBinding.ComponentBinder).bind(race) }
        controller.start().resume().visible()
        ShadowLooper.idleMainLooper()
        val nodes = mutableListOf<SemanticsNode>()
        // Collects each node before its children, using the unmerged tree so a child's text is not
        // folded into its parent.
        fun collect(node: SemanticsNode) { nodes += node; node.children.forEach(::collect) }
        fun find(view: View) {
            // A window can hold more than one Compose root, so each ViewRootForTest under the
            // decor view adds its own tree.
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(controller.get().window.decorView)
        // Text holds a list of AnnotatedString per node; the lists are flattened to plain strings.
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(texts.toString(), texts.containsAll(listOf("Mayoral race", "Harris 52%", "Follow race")))
        val button = nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "ELECTION_INTEREST_TAG" }
        assertEquals("Follow race, not following", button.config[SemanticsProperties.StateDescription])

        // Notifications are still enabled on this first tap, so it records the follow action as
        // actions[0].
        button.config[SemanticsActions.OnClick].action!!.invoke()
        val notifications = controller.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(notifications).setNotificationsEnabled(false)
        // This second tap comes after notifications are disabled, so it records the prompt as
        // actions[1].
        button.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(ComponentActionUris.FOLLOW, actions[0].uri)
        val dialog = (DeepLinkResolver().resolve(actions[1]) as PrinoTiaAction.InformationDialog).dialogModel
        assertEquals("Turn on News notifications", dialog.title)
        assertEquals("Not now", dialog.dismissButtonText)
        assertEquals("newsapp://notificationSettings", dialog.action!!.uri.toString())
    }
}
