package app.selritia

import app.blog.Blog2
import app.blog.BlogEntry2
import et.BlogRepository
import io.reactivex.Single
import store.EntityStoreOutput

/**
 * Live blogs and their entries, read from the blog store and the blog entry store.
 */
class SelriTiaRepository(
    private val blogStore: EntityStoreOutput<*>,
    private val blogEntryStore: EntityStoreOutput<*>
) : BlogRepository {

    override fun blog(id: String): Single<Blog2> = blogStore[id].cast(Blog2::class.java)

    override fun blogEntry(id: String): Single<BlogEntry2> = blogEntryStore[id].cast(BlogEntry2::class.java)
}
