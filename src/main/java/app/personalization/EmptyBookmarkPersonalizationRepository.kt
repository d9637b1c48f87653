/*
 * Stands in for BookmarkPersonalizationRepository on screens without bookmarks; every call
 * completes or emits at once and keeps no state.
 */
package app.personalization

import app.cards2.ComponentData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * For screens without bookmarks: nothing is bookmarked and changes are not kept.
 */
class EmptyBookmarkPersonalizationRepository : BookmarkPersonalizationRepository {
    /**
     * Completes with no items, so a subscriber never sees a bookmark change.
     */
    override fun observeBookmarks(): Observable<*> = Observable.empty<Any>()

    override fun getBookmarkStatus(componentData: ComponentData): Single<Boolean> = Single.just(false)

    override fun addBookmark(componentData: ComponentData): Completable = Completable.complete()

    override fun removeBookmark(componentData: ComponentData): Completable = Completable.complete()
}
