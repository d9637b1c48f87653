package app.bookmarks

import app.content.Content2.ContentReference2
import io.reactivex.Observable

/** Bookmarks that also tell when they change. */
interface UpdateAwareBookmarks : BookmarkRepository {
    /** The bookmarked references, again after each change. */
    fun observeBookmarks(): Observable<Set<ContentReference2>>
}
