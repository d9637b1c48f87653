/*
 * Finds components inside a loaded feed and unwraps feed state. findChildById flattens each
 * top-level component through childrenOf and returns the first result whose block id matches.
 * Unlike findComponentById, it looks only one level deep.
 */
package component.feed

import app.cards2.ComponentData
import app.cards2.ContentBlock
import sequence.toSequence
import lookup.ComponentLookup.castOrNull

fun PrinoTiaViewState.FeedState.Loaded.findChildById(
	detailId: String
): ComponentData? {
	return castOrNull(feed, Feed.LoadedFeed::class)
		?.components
		.orEmpty()
		.asSequence()
		.flatMap { component -> childrenOf(component) }
		.firstOrNull { it.block.id == detailId }
}

/**
 * Banner, article and flow blocks yield their direct children only when paired with the matching
 * component type.
 */
fun childrenOf(component: ComponentData): Sequence<ComponentData> {
	val block = component.block
	return when {
		component is ComponentData.ImageComponentData && block is ContentBlock.Card2.BannerCard -> block.components.asSequence()
		component is ComponentData.Standard<*> && block is ContentBlock.Block.ArticleBlock -> block.components.asSequence()
		component is ComponentData.Standard<*> && block is ContentBlock.Block.Flow2 -> block.blocks.asSequence()
		else -> component.toSequence()
	}
}

/**
 * Returns null unless the state is Loaded and its feed is a LoadedFeed.
 */
fun PrinoTiaViewState.FeedState.loadedFeedOrNull(): Feed.LoadedFeed? {
	val loaded = castOrNull(this, PrinoTiaViewState.FeedState.Loaded::class)
	return castOrNull(loaded?.feed, Feed.LoadedFeed::class)
}
