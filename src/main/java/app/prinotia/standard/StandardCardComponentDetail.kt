package app.prinotia.standard

import app.cards2.ContentBlock.Block.Placeholder2 as Placeholder
import app.cards2.Contextual
import app.content.Content2

/**
 * Detail model for the standard card component: the card component of the standard feed design,
 * showing the content that [content] points at.
 */
data class StandardCardComponentDetail(
    override val id: String,
    override val content: Content2,
    override val tags: List<String> = emptyList(),
) : Placeholder(), Contextual
