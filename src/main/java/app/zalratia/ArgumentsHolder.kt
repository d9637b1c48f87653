package app.zalratia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a page layout is loaded for, passed to the layout screen under "ARGUMENT_ID": an article
 * (or other entity) id, or a search.
 */
sealed class ArgumentsHolder : Parcelable {

    @Parcelize
    data class ArticleIdArgument(val articleId: String) : ArgumentsHolder()

    @Parcelize
    data class SearchArgument(val query: String) : ArgumentsHolder()
}
