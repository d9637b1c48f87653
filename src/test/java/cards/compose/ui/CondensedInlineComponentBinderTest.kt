/*
 * Registers CondensedInlineComponentBinder in a ComponentCatalog for condensed cards with the
 * inline layout, looks up the binder for the card's data and composes it in a ComponentActivity.
 * The test then walks the semantics tree of every compose root under the decor view to read the
 * texts shown. Finally it invokes the first clickable node, whose action reaches the binder's
 * callback and is collected in actions.
 */
package cards.compose.ui

import android.net.Uri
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
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.LayoutType
import binding.ComponentBinding
import components.ComponentCatalog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A condensed feed card, looked up in a catalog by card, layout and content, drawn by its binder. */
@RunWith(RobolectricTestRunner::class)
class CondensedInlineComponentBinderTest {

    @Test
    fun theCatalogsBinderDrawsTheCardsTextsAndHandsOnItsTap() {
        val link = Uri.parse("newsapp://article/story-1")
        val card = ContentBlock.Card2.CondensedCard(
            "story-1", "City council approves new riverside park", "Construction starts in the spring",
            null, emptyList(), link, null, null,
        )
        val data = ComponentData.ImageComponentData(card, LayoutType.INLINE)
        val actions = mutableListOf<ComponentAction>()
        val catalog = ComponentCatalog.Builder()
            .register(ContentBlock.Card2.CondensedCard::class.java, LayoutType.INLINE, Any::class.java, CondensedInlineComponentBinder { actions += it })
        val binder = catalog.binderFor(data) as ComponentBinding.ComponentBinder

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        controller.get().setContent { binder.bind(data) }
        // The activity is brought to visible and the main looper idled so composition and layout
        // run before semantics are read.
        controller.start().resume().visible()
        ShadowLooper.idleMainLooper()

        val nodes = mutableListOf<SemanticsNode>()
        // Collects a node and all its descendants depth-first from the unmerged tree, so text on
        // child nodes is seen node by node.
        fun collect(node: SemanticsNode) { nodes += node; node.children.forEach(::collect) }
        fun find(view: View) {
            // Walks the view hierarchy to find each compose root, since the semantics hang off
            // ViewRootForTest views.
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(controller.get().window.decorView)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // Exactly the primary and then the secondary text are expected, so any other shown text
        // fails the test.
        assertEquals(listOf(card.primaryText, card.secondaryText), texts)

        // Invokes the first clickable node in tree order. The collected action must carry the
        // card's title and its link.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(card.primaryText, actions.single().payload.title)
        assertEquals(link, actions.single().uri)
    }
}
