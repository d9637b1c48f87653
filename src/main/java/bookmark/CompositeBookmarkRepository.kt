/*
 * Puts an in-memory cache, filled on demand, in front of the remote bookmark store. Every read and
 * write first runs syncIfNeeded, whose sync loads the server's set into memory. Writes go to the
 * server before memory, so a failed server call leaves memory untouched. The relay holds the
 * latest bookmarks() Single, and observers subscribe to each new one pushed after a change.
 */
package bookmark

import app.bookmarks.UpdateAwareBookmarks
import app.content.Content2.ContentReference2
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mapping.BookmarkMapper
import rxextensions.onCompletion
import sync.SyncController

/**
 * The user's bookmarks: read from memory once the server's have been loaded into it (on first
 * use), each change sent to the server first and then made in memory; observers get the set again
 * after every change.
 */
class CompositeBookmarkRepository(
    private val inMemoryBookmarks: InMemoryBookmarks,
    private val remoteBookmarks: RemoteBookmarks,
    private val bookmarkMapper: BookmarkMapper
) : UpdateAwareBookmarks {
    private val syncController = SyncController(true) { syncRemoteBookmarks() }
    /**
     * The relay holds Singles, not sets. Each accept pushes a fresh read that runs only when it is
     * subscribed to, and BehaviorRelay replays the latest one to new observers.
     */
    private val bookmarksRelay: BehaviorRelay<Single<Set<ContentReference2>>> = BehaviorRelay.createDefault(bookmarks())

    /**
     * putAll only adds. Server bookmarks merge into memory, and nothing already there is removed.
     */
    private fun syncRemoteBookmarks(): Completable = remoteBookmarks
        .bookmarks()
        .doOnSuccess { inMemoryBookmarks.putAll(it) }
        .ignoreElement()

    override fun observeBookmarks(): Observable<Set<ContentReference2>> = bookmarksRelay
        .flatMap { it.toObservable() }
        .hide()

    override fun bookmarks(): Single<Set<ContentReference2>> =
        syncController.syncIfNeeded().andThen(inMemoryBookmarks.bookmarks())

    override fun add(id: String, type: String): Completable =
        bookmark(bookmarkMapper.toReference(id to type))

    override fun remove(id: String): Completable = syncController
        .syncIfNeeded()
        .andThen(remoteBookmarks.remove(id))
        .andThen(inMemoryBookmarks.remove(id))
        .onCompletion { bookmarksRelay.accept(bookmarks()) }

    override fun bookmark(reference: ContentReference2): Completable = syncController
        .syncIfNeeded()
        .andThen(remoteBookmarks.bookmark(reference))
        .andThen(inMemoryBookmarks.bookmark(reference))
        .onCompletion { bookmarksRelay.accept(bookmarks()) }

    override fun unbookmark(id: String): Completable = remove(id)
}
