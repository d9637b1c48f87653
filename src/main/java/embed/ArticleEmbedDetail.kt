package embed

import android.net.Uri
import app.cards2.ContentBlock
import app.cards2.Contextual
import app.content.AspectRatio
import app.content.Content2
import app.content.Updates2

/**
 * Another article embedded in an article: the [content] it refers to, opened by [tapAction], its
 * image drawn at [mediaRatio], its [title] (or [overrideTitle] when the server gives one).
 */
data class ArticleEmbedDetail(
    override val id: String,
    override val content: Content2,
    val tapAction: Uri,
    val mediaRatio: AspectRatio,
    val title: String,
    override val tags: List<String> = emptyList(),
    val overrideTitle: String? = null,
    override val updates: Updates2? = null,
) : ContentBlock.Block.Placeholder2(), Contextual
