package app.bookmarks

import app.content.Content2.ContentReference2
import io.reactivex.Completable
import io.reactivex.Single

/** The user's bookmarks: the content references they saved. */
interface BookmarkRepository {
    /** The references bookmarked now. */
    fun bookmarks(): Single<Set<ContentReference2>>

    /** Bookmarks the content of [type] with [id]. */
    fun add(id: String, type: String): Completable

    /** Removes the bookmark of the content with [id], whatever its type. */
    fun remove(id: String): Completable

    fun bookmark(reference: ContentReference2): Completable

    /** Removes the bookmark of the content with [id], whatever its type. */
    fun unbookmark(id: String): Completable
}
