package mapper

import app.article.Article2
import app.unison.mapper.toMetadata
import app.unison.mapper.toThumbnailImage
import com.evtetec.api.unison.raw.Article

/**
 * The article as the app keeps it in its store: a headline or subhead the server left out reads
 * as empty text, and the sections are the body's components in reading order.
 */
fun Article.toArticleModelOrDefault(): Article2 = Article2(
    id = id,
    title = headline().orEmpty(),
    subtitle = subhead().orEmpty(),
    metadata = metadata().toMetadata(),
    thumbnail = thumbnail()?.toThumbnailImage(),
    sections = body().components()
)
