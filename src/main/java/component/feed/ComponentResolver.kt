/*
 * Resolves a feed's component tree against a context map and merges updates into wrapped content.
 * resolveAll replaces each variant block with the component of its first matching option, or the
 * default option, resolves article blocks' children recursively, and drops placeholders tagged
 * "display:hidden". A chosen variant's component is returned as it is, without further resolving.
 * mergeComponents swaps wrapped components for updates with the same component key.
 * findComponentById searches the nested blocks for a block id.
 */
package component.feed

import app.cards2.ComponentData
import app.cards2.ContentBlock
import cards.componentKey
import ui.stack.ContentWrapper
import feedcontent.asComponent

fun resolveAll(components: List<ComponentData>, context: Map<String, ComponentData>): List<ComponentData> =
	resolveList(components, context)

fun mergeComponents(content: List<ContentWrapper>, updates: List<ComponentData>): List<ContentWrapper> =
	replaceComponents(content, updates)

@Suppress("UNCHECKED_CAST")
private fun resolveList(components: List<ComponentData>, context: Map<String, ComponentData>): List<ComponentData> =
	components.mapNotNull { component ->
		when (component.block) {
			is ContentBlock.Block.Variant2 -> (component as ComponentData.Standard<ContentBlock.Block.Variant2>).resolveVariant(context)
			is ContentBlock.Block.ArticleBlock -> (component as ComponentData.Standard<ContentBlock.Block.ArticleBlock>).resolveNode(context)
			is ContentBlock.Block.Placeholder -> (component as ComponentData.Standard<ContentBlock.Block.Placeholder>).hideIfHidden()
			else -> component
		}
	}

private fun ComponentData.Standard<ContentBlock.Block.Placeholder>.hideIfHidden(): ComponentData? = if (block.tags.contains("display:hidden")) {
	null
} else {
	this
}

@Suppress("UNCHECKED_CAST")
private fun ComponentData.Standard<ContentBlock.Block.ArticleBlock>.resolveNode(context: Map<String, ComponentData>): ComponentData {
	val resolvedChildren = resolveList(block.components, context)
	// When resolving changed no child, the same instance is returned and no copy is made.
	if (block.components == resolvedChildren) return this

	val updatedBlock = block.copy(blocks = resolvedChildren)
	return copy(block = updatedBlock)
}

// Picks the first option whose condition matches the context, falling back to the default option.
private fun ComponentData.Standard<ContentBlock.Block.Variant2>.resolveVariant(context: Map<String, ComponentData>): ComponentData =
	block.options.firstOrNull { it.condition.matches(context) }?.component ?: resolveDefaultVariant()

/**
 * Throws when no option's id equals defaultOptionId. For example, options with ids a and b and a
 * default of c fail here.
 */
private fun ComponentData.Standard<ContentBlock.Block.Variant2>.resolveDefaultVariant(): ComponentData =
	block.options.firstOrNull { block.defaultOptionId == it.id }?.component
		?: throw IllegalArgumentException("The default component could not be retrieved, check Components IDs in the JSON payload.")

// Replaces wrapped components with the update sharing the same key; other entries are kept as they are.
private fun replaceComponents(content: List<ContentWrapper>, updates: List<ComponentData>): List<ContentWrapper> {
	// associateBy keeps the last update for a key, so a duplicate key later in the list wins.
	val updatesByKey = updates.associateBy { it.componentKey() }
	val merged = mutableListOf<ContentWrapper>()
	content.map { wrapper ->
		val update = updatesByKey[wrapper.content.asComponent()?.let { it.component.componentKey() }]
		if (update != null) {
			merged.add(wrapper.copy(content = ContentWrapper.Content.Component(update)))
		} else {
			merged.add(wrapper)
		}
	}
	return merged
}

//
// Components Lookup by ID
//

fun findComponentById(inComponents: List<ComponentData>, targetId: String): ComponentData? {
	// Searches depth-first in list order and checks a block's own id before its children. A
	// container without the target in its subtree hits continue and moves on to its next sibling,
	// so the first match anywhere wins. Returns null when nothing matches.
	for (component in inComponents) {
		val block = component.block
		return when {
			block.id == targetId -> component
			block is ContentBlock.Card2.BannerCard -> findComponentById(block.components, targetId) ?: continue
			block is ContentBlock.Block.ArticleBlock -> findComponentById(block.components, targetId) ?: continue
			block is ContentBlock.Block.ListBlock -> findComponentById(block.blocks, targetId) ?: continue
			block is ContentBlock.Block.Flow2 -> findComponentById(block.blocks, targetId) ?: continue
			block is ContentBlock.Block.Carousel2 -> findComponentById(block.components, targetId) ?: continue
			else -> continue
		}
	}
	return null
}
