package app.news.article

import app.cards2.ContentBlock
import app.cards2.Contextual
import app.content.Content2

/**
 * The header of an article in a feed: the article it shows ([content], replaced by the loaded
 * article when it updates).
 */
data class ArticleHeaderComponentDetail(
    override val id: String,
    override val content: Content2,
) : ContentBlock.Block.Placeholder2(), Contextual
