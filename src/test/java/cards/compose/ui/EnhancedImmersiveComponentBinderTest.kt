package cards.compose.ui

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.cards2.ComponentAction
import app.feed.mapper.FeedResponseMapper
import binding.ComponentBinding
import com.evtetec.api.unison.component.PrinoTiaResponse
import com.evtetec.velmedex.home.feed.injection.compose.HomeSectionFeedModule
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

/** The stand-in's watch feed's enhanced immersive card, drawn by the binder that the home's card catalog registers for it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhancedImmersiveComponentBinderTest {

    @Test
    fun theImmersiveCardShowsItsTextsAndHandsOnItsTapActionAndMenu() {
        val json = File("stubs/content/feed/watch.json").readText().replace("{{base}}", "http://localhost")
        val page = FeedResponseMapper.toFeed(Client.factory().moshi().adapter(PrinoTiaResponse::class.java).fromJson(json)!!, { _, _, _ -> null }, "http://localhost/")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val actions = mutableListOf<ComponentAction>()
        val catalog = HomeSectionFeedModule().provideCardCatalog(controller.get().application) { actions += it as ComponentAction }
        val card = page.components[1]
        val binder = catalog.binderFor(card)
        assertEquals(EnhancedImmersiveComponentBinder::class, binder!!::class)

        controller.get().setContent { (binder as ComponentBinding.ComponentBinder).bind(card) }
        controller.start().resume().visible()
        ShadowLooper.idleMainLooper()
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) { nodes += node; node.children.forEach(::collect) }
        fun find(view: View) {
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(controller.get().window.decorView)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        assertTrue(texts.toString(), texts.containsAll(listOf("Local", "Night market returns to the harbour", "Watch now", "Share")))

        fun tap(text: String?) = nodes.first {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                (text == null || nodes.any { n -> n.parent?.id == it.id && n.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true })
        }.config[SemanticsActions.OnClick].action!!.invoke()
        tap(null)
        tap("Watch now")
        tap("Share")
        assertEquals(listOf("newsapp://video/watch-2", "newsapp://video/watch-2", "newsapp://share/watch-2"), actions.map { it.uri.toString() })
        assertEquals(listOf("Night market returns to the harbour", "Watch now", "Share"), actions.map { it.payload.title })
    }
}
