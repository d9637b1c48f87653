package app.analytics

import io.reactivex.Completable
import io.reactivex.Single

/** Photos and galleries, and the bookmarks on them. */
interface PhotoRepository {
    fun hasBookmark(id: String, type: String): Single<Boolean>

    fun addBookmark(id: String, type: String): Completable

    fun removeBookmark(id: String, type: String): Completable

    fun isAvailable(): Single<Boolean>
}
