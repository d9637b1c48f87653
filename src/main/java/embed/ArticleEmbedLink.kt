package embed

import android.net.Uri

/**
 * One link of an article's resource list: its [label] and where it leads ([uri]).
 */
data class ArticleEmbedLink(
    val label: String,
    val uri: Uri,
)
