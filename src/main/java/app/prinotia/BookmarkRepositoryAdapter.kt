/*
 * Adapts UpdateAwareBookmarks to BookmarkPersonalizationRepository. Each ComponentData-based
 * method first converts the data with toReference and then delegates to the reference-based
 * helpers. When toReference gives null, the method returns an error Single or Completable from
 * ErrorFactory and never touches the repository. Observation of changes is passed straight
 * through.
 */
package app.prinotia

import app.content.Content2.ContentReference2
import app.personalization.BookmarkPersonalizationRepository
import app.bookmarks.UpdateAwareBookmarks
import dz.ErrorFactory
import app.cards2.ComponentData
import feed.toReference
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class BookmarkRepositoryAdapter(
    private val bookmarkRepository: UpdateAwareBookmarks
) : BookmarkPersonalizationRepository {

    override fun observeBookmarks(): Observable<*> {
        return bookmarkRepository.observeBookmarks()
    }

    /**
     * The elvis operator catches the null from toReference. The error message includes the
     * componentData string so the failing item can be identified.
     */
    override fun getBookmarkStatus(componentData: ComponentData): Single<Boolean> {
        return componentData
            .let { it.toReference()?.let { reference -> fetchBookmarkStatus(reference) } }
            ?: ErrorFactory.singleError("Unable to fetch bookmark status $componentData")
    }

    override fun addBookmark(componentData: ComponentData): Completable {
        return componentData
            .let { it.toReference()?.let { reference -> bookmark(reference) } }
            ?: ErrorFactory.completableError("Unable to bookmark $componentData")
    }

    override fun removeBookmark(componentData: ComponentData): Completable {
        return componentData
            .let { it.toReference()?.let { reference -> unbookmark(reference) } }
            ?: ErrorFactory.completableError("Unable to remove bookmark $componentData")
    }

    fun bookmark(reference: ContentReference2): Completable {
        return bookmarkRepository.bookmark(reference)
    }

    /**
     * Reads the full bookmark collection and yields true if any entry equals the reference under
     * ContentReference2 equality. An empty collection gives false.
     */
    fun fetchBookmarkStatus(reference: ContentReference2): Single<Boolean> {
        return bookmarkRepository
            .bookmarks()
            .map { bookmarks -> bookmarks.any { it == reference } }
    }

    /**
     * Only the id is passed to unbookmark, whereas bookmark passes the whole reference.
     */
    fun unbookmark(reference: ContentReference2): Completable {
        return bookmarkRepository.unbookmark(reference.id)
    }

}
