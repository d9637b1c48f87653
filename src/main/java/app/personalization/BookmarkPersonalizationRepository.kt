/*
 * Bookmark contract: a change stream of untyped emissions, a one-off status lookup per component,
 * and add and remove operations that finish without a value.
 */
package app.personalization

import app.cards2.ComponentData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The user's bookmarks, as the feed cards see them.
 */
interface BookmarkPersonalizationRepository {
    fun observeBookmarks(): Observable<*>

    fun getBookmarkStatus(componentData: ComponentData): Single<Boolean>

    fun addBookmark(componentData: ComponentData): Completable

    fun removeBookmark(componentData: ComponentData): Completable
}
