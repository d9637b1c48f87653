package assembly

import app.cards2.ContentBlock
import app.content.Content2

/**
 * The lead of an article's layout: it points back at the article ([content]) and carries the
 * layout's id as its [slug], which is also its block id.
 */
data class TeamAssemblyEvent(
    val slug: String,
    val content: Content2,
) : ContentBlock.Block.Placeholder2() {
    override val id: String get() = slug
}
