package app.abc.detail

import app.cards2.ContentBlock.Block.Placeholder2 as Placeholder
import app.cards2.Contextual
import app.content.Content2

/**
 * Detail model for the gallery component: the gallery that [content] points at, shown inline in a
 * feed.
 */
data class AbcGalleryComponentDetail(
    override val id: String,
    override val content: Content2,
    override val tags: List<String> = emptyList(),
) : Placeholder(), Contextual
