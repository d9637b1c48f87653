/*
 * Wraps a bookmark repository so that each call first runs a one-time move of the legacy bookmarks
 * into it. A flag in its own preferences file gates the move, and the flag is set only after the
 * move finishes, so a failed move is tried again on a later call.
 */
package fb

import android.app.Application
import android.content.Context
import app.bookmarks.BookmarkRepository
import app.content.Content2.ContentReference2
import courier.Courier
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The user's bookmarks, kept by [bookmarkRepository]. The first time they are used, the bookmarks
 * of [legacyBookmarkRepository] are moved over once (and dropped there); a failed move is tried
 * again next time.
 */
class MigratingBookmarkRepository(
    application: Application,
    private val legacyBookmarkRepository: LegacyBookmarkRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val courier: Courier
) : BookmarkRepository {

    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Deferred so the flag is read on each subscription, not when the call is made. A failure is
     * sent to the courier and then swallowed, so the wrapped call still runs.
     */
    private fun migrate(): Completable = Completable.defer {
        if (preferences.getBoolean(KEY_MIGRATED, false)) {
            Completable.complete()
        } else {
            // Concat adds the bookmarks one after another. The legacy entries are cleared only
            // after every add completes, and the flag is set only after that clear.
            legacyBookmarkRepository.bookmarks()
                .flatMapCompletable { legacy ->
                    Completable.concat(legacy.map { (id, type) -> bookmarkRepository.add(id, type) })
                }
                .andThen(legacyBookmarkRepository.clear())
                .doOnComplete { preferences.edit().putBoolean(KEY_MIGRATED, true).apply() }
                .doOnError { courier.send(it) }
                .onErrorComplete()
        }
    }

    override fun bookmarks(): Single<Set<ContentReference2>> = migrate().andThen(bookmarkRepository.bookmarks())

    override fun add(id: String, type: String): Completable = migrate().andThen(bookmarkRepository.add(id, type))

    override fun remove(id: String): Completable = migrate().andThen(bookmarkRepository.remove(id))

    override fun bookmark(reference: ContentReference2): Completable =
        migrate().andThen(bookmarkRepository.bookmark(reference))

    override fun unbookmark(id: String): Completable = migrate().andThen(bookmarkRepository.unbookmark(id))

    private companion object {
        const val PREFERENCES = "bookmarks_migration"
        const val KEY_MIGRATED = "legacy_bookmarks_migrated"
    }
}
