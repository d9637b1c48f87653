/*
 * Classifies list items by exact tag strings on content blocks and their ComponentData wrappers:
 * theme, visibility, takeover role, topic or article list, and gutter and edge decorations.
 * Component checks read their block's tags, mostly by forwarding to the block check of the same
 * meaning, and the companion re-exposes some of them. Top padding comes from a block's first
 * child: a leading body text block gives zero, and any other first child sets the padding through
 * topPaddingForTags. Blocks that are neither article nor list blocks keep the given scale.
 */
package cards.lists

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.ContentBlock.Card2.BannerCard
import app.cards2.ContentBlock.Block.ArticleBlock
import app.cards2.ContentBlock.Block.ListBlock
import app.cards2.TextBlock
import app.ui.common.topPaddingForTags
import contentconfig.ListConfiguration.ListType
import listspacing.ListItemSpacingConfiguration

val layoutStyles =
    setOf(
        "style:leadCard",
        "style:stackedHero",
        "style:interestModule",
        "decoration:hasBackground",
        "style:stackedLive",
        "style:epgModule"
    )

/**
 * Theme checks match whole tags against this set, so "theme:Dark" or "theme:dark2" do not count.
 */
val themeTags = setOf("theme:dark", "theme:lightblue", "theme:oscars")

/**
 * A decorator of list items; its companion holds the tag checks above for callers that reach
 * them as ContainerDecorator's.
 */
interface ContainerDecorator : LayoutRenderer {
    companion object {
        val themeTags: Set<String> get() = cards.lists.themeTags
        fun hasThemeTag(block: ContentBlock) = block.hasThemeTag()
        fun isTakeover(component: ComponentData) = component.isTakeover()
        fun isTakeoverParent(component: ComponentData) = component.isTakeoverParent()
        val ContentBlock.isTakeover: Boolean get() = this.isTakeover()
        val ContentBlock.isTakeoverParent: Boolean get() = this.isTakeoverParent()
        val ContentBlock.isTopicList: Boolean get() = this.isTopicList()
    }
}

/**
 * Zero content padding on all sides and zero vertical spacing.
 */
val defaultPadding: ListItemSpacingConfiguration.Spacing =
    ListItemSpacingConfiguration.Spacing(contentPadding = PaddingValues(0.dp, 0.dp), verticalSpacing = 0.dp)

fun ContentBlock.hasThemeTag() = tags.any { it in themeTags }

/**
 * Returns the first theme tag in the block's tag order, or null if there is none; the tags
 * ["style:leadCard", "theme:dark"] give "theme:dark".
 */
fun ContentBlock.findThemeTag() = tags.find { it in themeTags } as String?

fun ComponentData.findComponentThemeTag(): String? = block.findThemeTag()

fun ComponentData.hasComponentThemeTag() = block.hasThemeTag()

fun ComponentData.isDisplayed() = block.isDisplayed()

fun ComponentData.hasCompactGutterSpacing() =
    block.tags.contains("decoration:compactGutterSpacing")

fun ComponentData.isEdgeToEdge() = block.tags.contains("decoration:edgeToEdge")

fun ComponentData.hasNoBackground() = block.tags.contains("decoration:noBackground")

fun ComponentData.isArticleList() = block.tags.contains("style:articleList")

/**
 * A block is displayed unless it carries the exact tag "display:hidden".
 */
fun ContentBlock.isDisplayed() = !tags.contains("display:hidden")

fun ComponentData.isTopicList() = block.isTopicList()

fun ContentBlock.isTopicList() = tags.contains("style:topicList")

fun ComponentData.isTakeover() = block.isTakeover()

fun ContentBlock.isTakeover() = tags.contains("style:takeover")

fun ComponentData.isTakeoverChild() = block.isTakeoverChild()

fun ContentBlock.isTakeoverChild() = tags.contains("style:takeoverChild")

fun ComponentData.isTakeoverParent() = block.isTakeoverParent()

fun ContentBlock.isTakeoverParent() = tags.contains("style:takeoverParent")

/**
 * True only for article, list and banner card blocks.
 */
fun isTopPadded(component: ComponentData) =
    component.block is ArticleBlock || component.block is ListBlock || component.block is BannerCard

@Composable
fun componentTopPadding(block: ContentBlock, scale: Dp): Dp =
    calculateTopPadding(block = block, scale = scale)

/**
 * A non-article block or a missing configuration link yields a null type, which is not HORIZONTAL,
 * so the result is false.
 */
fun ComponentData.isHorizontalCarousel(): Boolean {
    val article = block as? ArticleBlock
    val type = article?.prismContentConfiguration?.listConfiguration?.listType

    return type == ListType.HORIZONTAL
}

fun isArticleListPanel(component: ComponentData) =
    component.block is ListBlock && component.isArticleList()

/**
 * Article blocks are measured by their components and list blocks by their blocks; any other block
 * gets scale unchanged.
 */
@Composable
fun calculateTopPadding(block: ContentBlock, scale: Dp): Dp =
    when (block) {
        is ArticleBlock -> determineTopPadding(list = block.components, scale = scale)

        is ListBlock -> determineTopPadding(list = block.blocks, scale = scale)

        else -> scale
    }

// A leading "body" text block removes the top padding
@Composable
private fun determineTopPadding(list: List<ComponentData>, scale: Dp): Dp {
    // This value is computed first, even when a leading body text block then discards it for 0.dp.
    val topPadding = calculateTopPadding(list = list, scale = scale)

    return when (list.firstOrNull()?.block) {
        is TextBlock -> if ((list.first().block as TextBlock).style == "body") {
            0.dp
        } else {
            topPadding
        }

        else -> topPadding
    }
}

/**
 * An empty list returns scale untouched.
 */
@Composable
fun calculateTopPadding(list: List<ComponentData>, scale: Dp): Dp {
    val tags = list.firstOrNull()?.block?.tags

    return if (tags != null) topPaddingForTags(tags, scale) else scale
}
