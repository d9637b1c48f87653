package embed

import app.cards2.ContentBlock
import app.content.Updates2

/**
 * A list of resource links embedded in an article, under a [lead] line.
 */
data class ArticleEmbedResourcesDetail(
    override val id: String,
    val lead: String,
    val links: List<ArticleEmbedLink>,
    override val tags: List<String> = emptyList(),
    override val updates: Updates2? = null,
) : ContentBlock.Block.Placeholder2()
