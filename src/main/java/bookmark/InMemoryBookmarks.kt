package bookmark

import app.bookmarks.BookmarkRepository
import app.content.Content2.ContentReference2
import io.reactivex.Completable
import io.reactivex.Single
import mapping.BookmarkMapper

/**
 * The bookmarks of this run, kept in memory; [CompositeBookmarkRepository] fills it from the
 * server and keeps it in step with the changes it sends there.
 */
class InMemoryBookmarks(private val bookmarkMapper: BookmarkMapper) : BookmarkRepository {
    private val references = LinkedHashSet<ContentReference2>()

    override fun bookmarks(): Single<Set<ContentReference2>> =
        Single.fromCallable { synchronized(references) { references.toSet() } }

    override fun add(id: String, type: String): Completable = bookmark(bookmarkMapper.toReference(id to type))

    override fun remove(id: String): Completable =
        Completable.fromAction { synchronized(references) { references.removeAll { it.id == id } } }

    override fun bookmark(reference: ContentReference2): Completable =
        Completable.fromAction { synchronized(references) { references.add(reference) } }

    override fun unbookmark(id: String): Completable = remove(id)

    fun putAll(bookmarks: Iterable<ContentReference2>) {
        synchronized(references) { references.addAll(bookmarks) }
    }
}
