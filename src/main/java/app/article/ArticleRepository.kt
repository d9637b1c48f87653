package app.article

import io.reactivex.Single

/** The articles, loaded by id (e.g. for a content reference that names one). */
interface ArticleRepository {

    fun article(id: String): Single<Article2>
}
