package et

import app.blog.Blog2
import app.blog.BlogEntry2
import io.reactivex.Single

/**
 * Live blogs and their entries by id.
 */
interface BlogRepository {
    fun blog(id: String): Single<Blog2>

    fun blogEntry(id: String): Single<BlogEntry2>
}
