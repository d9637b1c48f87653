/*
 * Finds the first heading block reached through a takeover component of a loaded feed held in an
 * event context chain. extractClipItems unwraps the context's view state, variant, loaded state
 * and feed, returning null at the first missing value or failed cast. findPlayableNode then
 * searches the components it returns.
 */
package app.context

import app.cards2.ComponentData
import app.cards2.ContentBlock
import cards.lists.ContainerDecorator.Companion.isTakeover
import cards.lists.ContainerDecorator.Companion.isTakeoverParent
import events.PrinoTiaContext
import eventbus.EventContextChain
import component.feed.PrinoTiaViewState
import component.feed.Feed as FeedState
import app.reflection.castOrNull

// Components of the loaded feed held by the first component feed context of the chain.
private fun extractClipItems(contextChain: EventContextChain): List<ComponentData>? {
    // Only the first PrinoTiaContext in the chain is examined. A later one is ignored even when
    // the first has no loaded feed.
    val feedContext = contextChain.asSequence().filterIsInstance<PrinoTiaContext>().firstOrNull()
        ?: return null
    val state = feedContext.viewState ?: return null
    val variant = state.variant ?: return null
    val loadedState = variant.castOrNull(
        PrinoTiaViewState.FeedState.Loaded::class,
    ) ?: return null
    val feed = loadedState.feed ?: return null
    val loadedFeed = feed.castOrNull(
        FeedState.LoadedFeed::class,
    ) ?: return null
    return loadedFeed.components
}

// Looks at the first takeover component and descends into article blocks.
private fun findPlayableNode(list: List<ComponentData>): ContentBlock.Block.Heading2? {
    val firstMatching =
        list.firstOrNull { isTakeover(it) || isTakeoverParent(it) }
    // An ArticleBlock recurses into its own components, so nesting can go to any depth. Each level
    // follows only the first takeover or takeover parent, and any other block type ends the search
    // with null.
    return when (val data = firstMatching?.block) {
        is ContentBlock.Block.Heading2 -> data
        is ContentBlock.Block.ArticleBlock -> findPlayableNode(data.components)
        else -> null
    }
}

fun EventContextChain.findPlayableContent(): ContentBlock.Block.Heading2? =
    extractClipItems(this)?.let { findPlayableNode(it) }
