/*
 * Inflates two card layouts in a Material-themed context, binds each with a header model and reads
 * the header views' visibility and text. The banner card binds through CardLayoutBinding.bindCard.
 * The news group is a NewsGroupCard built with a stylist that does nothing and a factory that
 * throws, so only the header binding affects what is checked.
 */
package app.cards

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cards2.ComponentCatalog
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.Action2
import app.content.ActionItem
import app.content.GroupCardSection2
import app.factory.ComponentFactory
import app.res.R
import app.ui.binding.CardLayoutBinding
import databinding.NewsGroupCardBinding
import feed.cards.NewsGroupCard
import images.ImageResourceIdProvider
import layouts.ListType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The headers of the view-drawn group cards: their title, description and view-more button. */
@RunWith(RobolectricTestRunner::class)
class GroupCardHeaderTest {

    /**
     * Material widgets in the inflated layouts need a MaterialComponents theme, so the application
     * is wrapped in one.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light,
    )
    /**
     * Returns no icon for any name, so image lookups in the headers resolve to nothing.
     */
    private val noIcons = object : ImageResourceIdProvider {
        override fun getResourceId(imageName: String, alternate: Boolean): Int? = null
    }

    @Test
    fun aBannerCardShowsTheViewMoreButtonOfItsFirstHeaderAction() {
        val view = LayoutInflater.from(context).inflate(R.layout.card_group, null)
        val binding = CardLayoutBinding.bind(view.findViewById(R.id.cardGroup))
        // The header action has a single item, and its label is what the view-more button should
        // show.
        val action = Action2(null, listOf(ActionItem("newsapp://layout/watch", "View all")))
        binding.bindCard(
            ContentBlock.Card2.BannerCard("watch", emptyList(), GroupCardSection2(action, "Watch", null, null, null, null, null)),
            noIcons,
        )
        // Pairs let one assertion check both that the button is visible and what it says.
        assertEquals(View.VISIBLE to "View all", binding.viewMore.visibility to binding.viewMore.text.toString())
    }

    @Test
    fun aNewsGroupWithoutATitleShowsNeitherTitleNorItsSpacing() {
        val view = LayoutInflater.from(context).inflate(R.layout.abc_component_node, null)
        val stylist = object : GroupRecyclerViewStylist {
            override fun style(recyclerView: RecyclerView, style: ListType, itemProvider: (Int) -> Any) = Unit
        }
        // The article block has no items, so binding must never ask the factory for one; if it
        // did, error() would fail the test. The header is built with every field null, including
        // its title.
        NewsGroupCard(RecyclerView.RecycledViewPool(), view, ComponentCatalog.Builder(), stylist, ComponentFactory { _, _ -> error("no items") }, noIcons)
            .bind(ComponentData.Standard(ContentBlock.Block.ArticleBlock("news", emptyList(), header = GroupCardSection2(null, null, null, null, null, null, null))))
        val binding = NewsGroupCardBinding.bind(view)
        // A null title hides both the title and the spacing under it.
        assertEquals(listOf(View.GONE, View.GONE), listOf(binding.cardTitle.visibility, binding.titleBottomSpace.visibility))
    }
}
