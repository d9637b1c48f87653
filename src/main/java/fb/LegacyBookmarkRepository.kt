package fb

import android.app.Application
import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The bookmarks that an earlier version of the app kept on the device: one "type/id" entry per
 * bookmarked content, in its own preferences file.
 */
class LegacyBookmarkRepository(application: Application) {

    private val preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The legacy bookmarks, each as its content id and type. */
    fun bookmarks(): Single<List<Pair<String, String>>> = Single.fromCallable {
        preferences.getStringSet(KEY_BOOKMARKS, emptySet()).orEmpty().mapNotNull { entry ->
            val separator = entry.indexOf('/')
            if (separator <= 0 || separator == entry.length - 1) null
            else entry.substring(separator + 1) to entry.substring(0, separator)
        }
    }

    /** Drops every legacy bookmark. */
    fun clear(): Completable = Completable.fromAction {
        preferences.edit().remove(KEY_BOOKMARKS).apply()
    }

    private companion object {
        const val PREFERENCES = "bookmarks"
        const val KEY_BOOKMARKS = "bookmarked_content"
    }
}
