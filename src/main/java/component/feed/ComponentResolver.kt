package component.feed

import app.cards2.ComponentData
import app.cards2.ContentBlock
import cards.componentKey
import ui.stack.ContentWrapper
import feedcontent.asComponent

fun resolveAll(components: List<ComponentData<*>>, context: Map<String, ComponentData<*>>): List<ComponentData<*>> =
	resolveList(components, context)

fun mergeComponents(content: List<ContentWrapper>, updates: List<ComponentData<*>>): List<ContentWrapper> =
	replaceComponents(content, updates)

@Suppress("UNCHECKED_CAST")
private fun resolveList(components: List<ComponentData<*>>, context: Map<String, ComponentData<*>>): List<ComponentData<*>> =
	components.mapNotNull { component ->
		when (component.block) {
			is ContentBlock.Block.Variant -> (component as ComponentData<ContentBlock.Block.Variant>).resolveVariant(context)
			is ContentBlock.Block.Group -> (component as ComponentData<ContentBlock.Block.Group>).resolveNode(context)
			is ContentBlock.Block.Placeholder -> (component as ComponentData<ContentBlock.Block.Placeholder>).hideIfHidden()
			else -> component
		}
	}

/**
 * Placeholders tagged "display:hidden" are dropped, so the resolved list can be shorter than the
 * input.
 */
private fun ComponentData<ContentBlock.Block.Placeholder>.hideIfHidden(): ComponentData<*>? = if (block.tags.contains("display:hidden")) {
	null
} else {
	this
}

@Suppress("UNCHECKED_CAST")
private fun ComponentData<ContentBlock.Block.Group>.resolveNode(context: Map<String, ComponentData<*>>): ComponentData<*> {
	val resolvedChildren = resolveList(block.components, context)
	// Unchanged children return the same instance, so no copy is made.
	if (block.components == resolvedChildren) return this

	// A Group whose children changed must be a ComponentData.Standard, or this cast throws
	// ClassCastException.
	val standard = this as ComponentData.Standard<ContentBlock.Block.Group>
	val updatedBlock = standard.block.copy(components = resolvedChildren)
	return standard.copy(block = updatedBlock)
}

// Picks the first option whose condition matches the context, falling back to the default option.
private fun ComponentData<ContentBlock.Block.Variant>.resolveVariant(context: Map<String, ComponentData<*>>): ComponentData<*> =
	block.options.firstOrNull { it.condition.matches(context) }?.component ?: resolveDefaultVariant()

/**
 * Throws IllegalArgumentException when defaultOptionId matches no option, so every Variant must
 * list its default.
 */
private fun ComponentData<ContentBlock.Block.Variant>.resolveDefaultVariant(): ComponentData<*> =
	block.options.firstOrNull { block.defaultOptionId == it.id }?.component
		?: throw IllegalArgumentException("The default component could not be retrieved, check Components IDs in the JSON payload.")

// Replaces wrapped components with the update sharing the same key; other entries are kept as they are.
private fun replaceComponents(content: List<ContentWrapper>, updates: List<ComponentData<*>>): List<ContentWrapper> {
	// With duplicate keys in updates, associateBy keeps the last one. The result keeps the size
	// and order of content.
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

fun findComponentById(inComponents: List<ComponentData<*>>, targetId: String): ComponentData<*>? {
	for (component in inComponents) {
		val block = component.block
		// Depth-first, in list order: a parent's own id is checked before its children, and `?:
		// continue` moves on to the next sibling when a subtree has no match.
		return when {
			block.id == targetId -> component
			block is ContentBlock.Card2.BannerCard -> findComponentById(block.cards, targetId) ?: continue
			block is ContentBlock.Block.Group -> findComponentById(block.components, targetId) ?: continue
			block is ContentBlock.Block.Container -> findComponentById(block.components, targetId) ?: continue
			block is ContentBlock.Block.Section -> findComponentById(block.components, targetId) ?: continue
			block is ContentBlock.Block.Stack -> findComponentById(block.components, targetId) ?: continue
			else -> continue
		}
	}
	return null
}
